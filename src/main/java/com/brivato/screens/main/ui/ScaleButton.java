/*
 * Wraps an ImageButton or Image in a group that shrinks to a set scale while pressed and returns
 * to full size on release. The one-argument constructors pass 0.9, so the 0.8 field default is
 * always replaced.
 */
package com.brivato.screens.main.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ScaleButton extends Group {
	private float scale = 0.8f;

	public ScaleButton(ImageButton.ImageButtonStyle style) {
		this(style, 0.9f);
	}

	public ScaleButton(Drawable drawable) {
		this(drawable, 0.9f);
	}

	public ScaleButton(ImageButton.ImageButtonStyle style,float scaleIn) {
		ImageButton img = new ImageButton(style);
		addActor(img);
		this.scale = scaleIn;
		setWidth(img.getWidth());
		setHeight(img.getHeight());
		// Placing the origin at the center makes the press shrink toward the middle instead of the
		// lower-left corner.
		setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ScaleButton.this.setScale(scale);
				// Returning true makes scene2d deliver the matching touchUp to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Resets to full size; touchUp also arrives when the pointer is released outside
				// the button.
				ScaleButton.this.setScale(1);
			}
		});
	}

	public ScaleButton(Drawable drawable,float scaleIn) {
		Image img = new Image(drawable);
		addActor(img);
		this.scale = scaleIn;
		setWidth(img.getWidth());
		setHeight(img.getHeight());
		setOrigin(img.getWidth() / 2, img.getHeight() / 2);
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				ScaleButton.this.setScale(scale);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				ScaleButton.this.setScale(1);
			}
		});
	}

}
