/*
 * Screen of menus and pages (loading, character creation, main screen): the CoreScreen layers
 * with a camera that normally stays fixed.
 */
package com.brivato.xge.rpg.scense;

import com.badlogic.gdx.Game;

public abstract class TacticsScreen extends CoreScreen {

	public TacticsScreen(Game game, int width, int height) {
		super(game, width, height);
	}
}
