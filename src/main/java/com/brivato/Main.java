/*
 * Desktop launcher of the game: opens GameStart in a window of the design size and hands it the
 * account id given as the first argument, which the login sends.
 */
package com.brivato;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class Main {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Heroes";
		cfg.useGL20 = true;
		cfg.width = GameStart.width;
		cfg.height = GameStart.height;
		GameStart.getInstance().setAccount(args[0]);
		new LwjglApplication(GameStart.getInstance(), cfg);
	}
}
