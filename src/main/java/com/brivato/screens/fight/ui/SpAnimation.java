/*
 * Draws a texture as a fill level with a moving sine-wave top edge, one pixel column at a time.
 * setPercent sets how much of the texture shows, and act moves the wave along.
 */
package com.brivato.screens.fight.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class SpAnimation extends Group {

	private Texture tex = null;

	private int iHeight = 0;

	private int waveHeight = 0;

	private int xm = 0;

	private float total = 0;

	public SpAnimation(final Texture tex) {
		this.tex = tex;
		iHeight = this.tex.getHeight() - 4;
		setWidth(tex.getWidth());
		setHeight(tex.getHeight());
	}

	@Override
	public void act(final float delta) {
		total += delta;
		// xm counts whole 0.2-second steps, so 1.05 s gives 5 and the wave moves in jumps.
		xm = (int) (total / 0.2);
	}

	@Override
	public void draw(final SpriteBatch batch, final float parentAlpha) {
		int wave;
		for (int x = 0; x < tex.getWidth(); x++) {
			// Each column's top shifts by up to 5 pixels. Its source strip starts waveHeight -
			// wave rows down, and the strip is drawn upward from getY().
			wave = (int) (Math.sin(0.05 * x + xm) * 5);
			batch.draw(tex, x + getX(), getY(), x, waveHeight - wave, 1, tex.getHeight()
					- waveHeight + wave);
		}
	}

	public void setPercent(int p) {
		if (p < 0) {
			p = 0;
		}
		if (p > 100) {
			p = 100;
		}
		float fp = p / 100f;
		// waveHeight is the number of rows hidden at the top. With a 104-high texture, iHeight is
		// 100 and 30 percent hides 70 rows.
		waveHeight = iHeight - (int) (iHeight * fp);
	}
}
