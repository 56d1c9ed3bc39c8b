/*
 * Callback a Snake fires once its last fighter is removed.
 */
package com.brivato.screens.fight.obj;

/**
 * 蛇丧生，移除
 */
public interface SnakeListener {

	public void die(Snake snake);
}
