/*
 * Test helper: Settings keeps its file in the user's home (~/.arkanoid, Gdx.files.external), and
 * Arkanoid.pause() writes it. guardar() puts the user's file aside before the app starts,
 * restaurar() puts it back (or removes the tests' one) at the end.
 */
package com.me.mygdxgame.screens;

import com.badlogic.gdx.Gdx;
import testsupport.GdxTestApp;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

final class CopiaAjustes {
	static final File ARCHIVO = new File(System.getProperty("user.home"), ".arkanoid");
	private static byte[] copia;

	static void guardar() throws Exception {
		copia = ARCHIVO.exists() ? Files.readAllBytes(ARCHIVO.toPath()) : null;
		ARCHIVO.delete();
	}

	static void restaurar() throws Exception {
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
