/*
 * An image button showing a caption region (a word of zi.atlas, say) on the background of the
 * given style; the style is copied, so one style serves many captions. It takes its preferred size
 * at once, so callers can place it by its width and height.
 */
package com.brivato.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TIButton extends ImageButton {

	public TIButton(TextureRegion region, ImageButtonStyle style) {
		super(withImage(region, style));
		setSize(getPrefWidth(), getPrefHeight());
	}

	private static ImageButtonStyle withImage(TextureRegion region, ImageButtonStyle style) {
		ImageButtonStyle copy = new ImageButtonStyle(style);
		copy.imageUp = new TextureRegionDrawable(region);
		return copy;
	}
}
