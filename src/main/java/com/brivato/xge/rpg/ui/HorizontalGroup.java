/*
 * Lays its children out left to right in the order added, each at its own size and centred on the
 * group's height (on its y while it has no height, as when placed by hand). Its preferred size is
 * the row's size, so a ScrollPane holding it can scroll along the row.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class HorizontalGroup extends WidgetGroup {

	@Override
	public void layout() {
		float x = 0;
		for (Actor child : getChildren()) {
			child.setPosition(x, (getHeight() - child.getHeight()) / 2);
			x += child.getWidth();
		}
	}

	@Override
	public float getPrefWidth() {
		float width = 0;
		for (Actor child : getChildren())
			width += child.getWidth();
		return width;
	}

	@Override
	public float getPrefHeight() {
		float height = 0;
		for (Actor child : getChildren())
			height = Math.max(height, child.getHeight());
		return height;
	}
}
