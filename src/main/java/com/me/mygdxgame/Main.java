/*
 * Desktop launcher of the brick-breaker: opens Arkanoid in a 720x480 window.
 */
package com.me.mygdxgame;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Arkanoid";
		cfg.useGL20 = true;
		cfg.width = 720;
		cfg.height = 480;
		new LwjglApplication(new Arkanoid(), cfg);
	}
}
