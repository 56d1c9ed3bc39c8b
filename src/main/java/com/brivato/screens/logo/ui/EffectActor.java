/*
 * Plays a looping frame animation as an additive-blended effect. act adds each frame's time to a
 * running total and picks the current key frame from it, and draw renders that frame at the
 * actor's position. act must therefore run before the first draw, since draw skips rendering while
 * no frame has been picked.
 */
package com.brivato.screens.logo.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public class EffectActor extends Group {
	private float totalDelta = 0;
	private Animation animation1;
	private Animation animation2;

	public EffectActor(Array<? extends TextureRegion> keyFrames) {
		Gdx.app.log("test", "keyFrames " + keyFrames.size);
		Gdx.app.log("test", "keyFrames " + keyFrames.get(0));
		Gdx.app.log("test", "keyFrames " + keyFrames.get(1));
		// Each frame lasts 0.1 s, and LOOP wraps the index by the frame count: with 4 frames, a
		// total of 0.53 s gives index 5 % 4 = frame 1.
		animation1 = new Animation(0.1f, keyFrames);
		Gdx.app.log("test", "animation1 " + animation1.frameDuration);
		animation1.setPlayMode(Animation.LOOP);
		animation2 = new Animation(0.1f, keyFrames);
		animation2.setPlayMode(Animation.LOOP);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		totalDelta += delta;
		frame1 = animation1.getKeyFrame(totalDelta);
	}

	private TextureRegion frame1;

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (frame1 != null) {
			// additive blending for the effect, then back to normal alpha blending
			batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ONE);
			batch.draw(frame1, getX(), getY());
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
}
