/*
 * Static helpers of the rpg engine: a debug time stamp, and the animation reader shared with
 * XGECommon.
 */
package com.brivato.xge.rpg;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.xge.XGECommon;
import com.brivato.xge.rpg.ui.AnimationGroup;

public class Common {
	private static long lastStamp = System.currentTimeMillis();

	/** Logs the milliseconds since the previous stamp under the tag. */
	public static void timeStamp(String tag) {
		long now = System.currentTimeMillis();
		Gdx.app.log(tag, "timeStamp " + (now - lastStamp) + " ms");
		lastStamp = now;
	}

	public static AnimationGroup readAnimationGroup(JsonValue json, TextureAtlas atlas) {
		return XGECommon.readAnimationGroup(json, atlas);
	}
}
