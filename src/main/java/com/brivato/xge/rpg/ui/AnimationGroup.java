/*
 * The named actions of one hero or effect, as read from its JSON file and atlas: for each action
 * its frames and the seconds each frame shows. The first action read is the default one.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

public class AnimationGroup {
	private HashMap<String, Array<TextureRegion>> frames = new HashMap<String, Array<TextureRegion>>();
	private HashMap<String, Float> durations = new HashMap<String, Float>();
	private String defaultAction;

	public void addAction(String name, float duration, Array<TextureRegion> actionFrames) {
		if (defaultAction == null)
			defaultAction = name;
		frames.put(name, actionFrames);
		durations.put(name, duration);
	}

	public String getDefaultAction() {
		return defaultAction;
	}

	public Array<TextureRegion> getFrames(String name) {
		return frames.get(name);
	}

	public float getDuration(String name) {
		return durations.get(name);
	}
}
