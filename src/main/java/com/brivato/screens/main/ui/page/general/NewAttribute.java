package com.brivato.screens.main.ui.page.general;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Holds a texture and takes its size as its own, but its draw override draws nothing.
 */
public class NewAttribute extends Group {
	private Texture tex;

	public NewAttribute(Texture tex) {
		this.tex = tex;
		
		setWidth(tex.getWidth());
		setHeight(tex.getHeight());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (int x = 0; x < tex.getWidth(); x++) {

		}
	}
}
