/*
 * Screen of the battle: the CoreScreen layers with a world layer whose camera follows the hero
 * over the map.
 */
package com.brivato.xge.rpg.scense;

import com.badlogic.gdx.Game;

public abstract class RPGScreen extends CoreScreen {

	public RPGScreen(Game game, int width, int height) {
		super(game, width, height);
	}
}
