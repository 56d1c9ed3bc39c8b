/*
 * A horizontal bar showing status out of base: the background drawable (may be null) across the
 * whole bar and the fill drawable over the part status/base of it, inset by padX and padY. A
 * height of 0 takes the height of the background (or of the fill without one).
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class NumericBar extends Actor {
	private Drawable back;
	private Drawable fill;
	private long status;
	private long base;
	private float padX;
	private float padY;

	public NumericBar(Drawable back, Drawable fill, int width, int height, long status, long base, float padX,
			float padY) {
		this.back = back;
		this.fill = fill;
		this.status = status;
		this.base = base;
		this.padX = padX;
		this.padY = padY;
		setSize(width, height != 0 ? height : (back != null ? back : fill).getMinHeight());
	}

	public void setStatusAndBase(long status, long base) {
		this.status = status;
		this.base = base;
	}

	/** Lowers the status by num, as a hit lowers the hp. */
	public void setReduceNum(long num) {
		status -= num;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (back != null)
			back.draw(batch, getX(), getY(), getWidth(), getHeight());
		if (status > 0)
			fill.draw(batch, getX() + padX, getY() + padY, (getWidth() - 2 * padX) * status / base,
					getHeight() - 2 * padY);
	}
}
