/*
 * Callbacks a Fighter raises when its attack lands or it dies.
 */
package com.brivato.screens.fight.obj;

public interface FighterListener {
	public void fire(Fighter attacker,Fighter target);
	public void die(Fighter fighter);
}
