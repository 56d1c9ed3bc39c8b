/*
 * Builds a clickable tile for switching one battle buff on or off. A base background, a second
 * centered background, a type-specific icon and a corner arrow are stacked in one Group. Each
 * click flips buffOn, which shows the second background and the arrow in place of the base one.
 * isBuffOn lets the owning page read the choice.
 */
package com.brivato.screens.main.ui.page.prepare;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BuffIcon extends Group {
	private Image back;
	private Image lback;
	private Image icon;
	private Image up;
	private Skin skin;
	private boolean buffOn = false;

	public BuffIcon(Skin skin, int type) {
		this.skin = skin;

		back = new Image(skin.getDrawable("beijingdi"));
		addActor(back);

		// The group takes the base background's size, so the centering of the layers added below
		// depends on these two calls coming first.
		setWidth(back.getWidth());
		setHeight(back.getHeight());

		String fileName = null;
		switch (type) {
		case 1:
			fileName = "gongji";
			break;
		case 2:
			fileName = "fanyu";
			break;
		case 3:
			fileName = "jiashu";
			break;
		case 4:
			fileName = "jiaxue";
			break;
		}

		lback = new Image(skin.getDrawable("beijingdi2"));
		lback.setX((getWidth() - lback.getWidth()) / 2);
		lback.setY((getHeight() - lback.getHeight()) / 2);
		lback.setVisible(false);
		addActor(lback);

		icon = new Image(skin.getDrawable(fileName));
		icon.setX((getWidth() - icon.getWidth()) / 2);
		icon.setY((getHeight() - icon.getHeight()) / 2);
		addActor(icon);

		up = new Image(skin.getDrawable("jiantou"));
		// The arrow sits 5 px in from the top-left corner. Because Group coordinates start at the
		// bottom, Y is height minus the arrow's height minus 5.
		up.setY(getHeight() - up.getHeight() - 5);
		up.setX(5);
		up.setVisible(false);
		addActor(up);

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				toggleBuff();
			}
		});
	}

	protected void toggleBuff() {
		// Toggles on every click with no other input, so two clicks restore the original look;
		// back is always visible exactly when lback is hidden.
		buffOn = !buffOn;
		up.setVisible(buffOn);
		lback.setVisible(buffOn);
		back.setVisible(!buffOn);
	}

	public boolean isBuffOn() {
		return buffOn;
	}
}
