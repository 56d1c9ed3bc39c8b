/*
 * Plays one action of an AnimationGroup at a time, starting with the group's default action on a
 * loop. Its size is the size of that action's first frame, and each frame is drawn centred on the
 * actor's position, so the position is also the centre of rotation and scale unless an origin is
 * set (the origin is measured from that centre). The colour and alpha tint the frame; with the add
 * type the frame is blended additively.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class AnimationActor extends Actor {
	private AnimationGroup group;
	private Animation animation;
	private float stateTime;
	private boolean addType = false;

	public AnimationActor(AnimationGroup group) {
		this.group = group;
		setAction(group.getDefaultAction());
		TextureRegion first = animation.getKeyFrame(0);
		setSize(first.getRegionWidth(), first.getRegionHeight());
	}

	/** Plays the action on a loop with the duration from its file. */
	public void setAction(String name) {
		setAction(name, true);
	}

	/** Plays the action from its first frame, on a loop or once (then it rests on the last). */
	public void setAction(String name, boolean loop) {
		setAction(name, group.getDuration(name), loop ? Animation.LOOP : Animation.NORMAL);
	}

	/** playMode is an Animation play mode: 0 (Animation.NORMAL) plays once. */
	public void setAction(String name, float frameDuration, int playMode) {
		animation = new Animation(frameDuration, group.getFrames(name), playMode);
		stateTime = 0;
	}

	/** True draws with additive blending. */
	public void setAddType(boolean addType) {
		this.addType = addType;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		stateTime += delta;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		TextureRegion frame = animation.getKeyFrame(stateTime);
		float w = frame.getRegionWidth();
		float h = frame.getRegionHeight();
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (addType)
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		batch.draw(frame, getX() - w / 2, getY() - h / 2, getOriginX() + w / 2, getOriginY() + h / 2, w, h,
				getScaleX(), getScaleY(), getRotation());
		if (addType)
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	/** Hits the area the frames are drawn on, centred on the position. */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() != Touchable.enabled)
			return null;
		return Math.abs(x) < getWidth() / 2 && Math.abs(y) < getHeight() / 2 ? this : null;
	}
}
