/*
 * An on-screen keyboard that shows nothing: text comes from the platform's text input dialog that
 * XGETextInputListener opens instead.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField.OnscreenKeyboard;

public class AvoidOnScreenKeyboard implements OnscreenKeyboard {

	@Override
	public void show(boolean visible) {
	}
}
