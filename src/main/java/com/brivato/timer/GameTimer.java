/*
 * The game's clock of whole seconds. GameStart.render passes it each frame's time, and once per
 * elapsed second it calls countDown(1) on every listener, on the game loop.
 */
package com.brivato.timer;

import com.badlogic.gdx.utils.Array;

public class GameTimer {
	private static GameTimer instance = null;
	private Array<TimerListener> listeners = new Array<TimerListener>();
	/** Time since the last tick. */
	private float elapsed = 0;

	private GameTimer() {
	}

	public static GameTimer getInstance() {
		if (instance == null) {
			instance = new GameTimer();
		}
		return instance;
	}

	public void addListener(TimerListener listener) {
		listeners.add(listener);
	}

	public void update(float delta) {
		elapsed += delta;
		while (elapsed >= 1) {
			elapsed -= 1;
			for (TimerListener listener : listeners)
				listener.countDown(1);
		}
	}
}
