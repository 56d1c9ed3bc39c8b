/*
 * Static helpers of the engine: reading an animation file into an AnimationGroup, and writing a
 * local file.
 */
package com.brivato.xge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.xge.rpg.ui.AnimationGroup;

public class XGECommon {

	/**
	 * Reads {"action": {"duration": seconds per frame, "frames": ["region", ...]}, ...}; each frame
	 * names a region of the atlas, and the first action is the default one.
	 */
	public static AnimationGroup readAnimationGroup(JsonValue json, TextureAtlas atlas) {
		AnimationGroup group = new AnimationGroup();
		for (JsonValue action : json) {
			Array<TextureRegion> frames = new Array<TextureRegion>();
			for (JsonValue frame : action.get("frames"))
				frames.add(atlas.findRegion(frame.asString()));
			group.addAction(action.name(), action.getFloat("duration"), frames);
		}
		return group;
	}

	/** Writes the text into a file of the local storage, replacing it. */
	public static void writeFile(String path, String content) {
		Gdx.files.local(path).writeString(content, false, "UTF-8");
	}
}
