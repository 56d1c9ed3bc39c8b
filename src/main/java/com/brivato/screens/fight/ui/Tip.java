/*
 * A hint in the battle HUD: the text in the skin's default label style on the "tipbar" drawable.
 */
package com.brivato.screens.fight.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Tip extends Label {

	public Tip(Skin skin, String text) {
		super(text, withBar(skin));
	}

	private static LabelStyle withBar(Skin skin) {
		LabelStyle style = new LabelStyle(skin.get(LabelStyle.class));
		style.background = skin.getDrawable("tipbar");
		return style;
	}
}
