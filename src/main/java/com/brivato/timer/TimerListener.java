/*
 * Told by GameTimer, on the game loop, of the seconds passed since its last tick.
 */
package com.brivato.timer;

public interface TimerListener {

	void countDown(int seconds);
}
