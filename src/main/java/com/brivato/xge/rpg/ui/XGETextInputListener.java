/*
 * On a click of the text field, asks for the text with the platform's input dialog (hint as its
 * title, the field's text to start from) and puts the answer into the field.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class XGETextInputListener extends ClickListener {
	private TextField field;
	private String hint;

	public XGETextInputListener(TextField field, String hint) {
		this.field = field;
		this.hint = hint;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// the answer comes back on the game loop
		Gdx.input.getTextInput(new TextInputListener() {
			@Override
			public void input(String text) {
				field.setText(text);
			}

			@Override
			public void canceled() {
			}
		}, hint, field.getText());
	}
}
