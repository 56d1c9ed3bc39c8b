/*
 * Test base: starts the real Arkanoid in its 720x480 window, driven by FakeInput. Settings keeps
 * its file in the user's home (~/.arkanoid, Gdx.files.external), and Arkanoid.pause() writes it:
 * the user's file is put aside before the app starts and put back (or the tests' one removed) at
 * the end.
 */
package com.me.mygdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.me.mygdxgame.Arkanoid;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import testsupport.FakeInput;
import testsupport.GdxTestApp;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

abstract class CopiaAjustes {
	static final File ARCHIVO = new File(System.getProperty("user.home"), ".arkanoid");
	private static byte[] copia;
	static Arkanoid game;
	static FakeInput input;

	@BeforeClass
	public static void arrancar() throws Exception {
		copia = ARCHIVO.exists() ? Files.readAllBytes(ARCHIVO.toPath()) : null;
		ARCHIVO.delete();
		game = new Arkanoid();
		GdxTestApp.start(game, 720, 480);
		input = FakeInput.install();
	}

	@AfterClass
	public static void restaurar() throws Exception {
		Callable<Object> poner = () -> {
			if (copia != null)
				Files.write(ARCHIVO.toPath(), copia);
			else
				ARCHIVO.delete();
			return null;
		};
		// on the GL thread, so that no save() of the app runs meanwhile
		if (Gdx.app != null)
			GdxTestApp.run(poner);
		else
			poner.call();
	}
}
