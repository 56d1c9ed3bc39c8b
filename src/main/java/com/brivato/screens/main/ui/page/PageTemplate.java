/*
 * An empty MiddleArea subclass that passes its size and skin to the base.
 */
package com.brivato.screens.main.ui.page;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class PageTemplate extends MiddleArea{

	public PageTemplate(Skin skin, float width, float height) {
		super(skin, width, height);
		
	}
}
