/*
 * Tests that what the player changes reaches ~/.arkanoid when the game is left (Arkanoid.pause(),
 * run by libGDX before dispose) and comes back through Settings.load(): the menu's sound switch
 * and the score of a won game. Real Arkanoid in its 720x480 window, driven by FakeInput.
 */
package com.me.mygdxgame.screens;

import com.me.mygdxgame.Arkanoid;
import com.me.mygdxgame.controller.WorldController;
import com.me.mygdxgame.model.Block;
import com.me.mygdxgame.model.Settings;
import com.me.mygdxgame.model.World;
import org.junit.Before;
import org.junit.Test;
import testsupport.GdxTestApp;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class AjustesTest extends CopiaAjustes {
	@Before
	public void menu() {
		GdxTestApp.run(() -> {
			game.setScreen(game.inicioScreen);
			return null;
		});
	}

	// leave the game as libGDX does, then read the file back
	static List<String> salir() throws Exception {
		GdxTestApp.run(() -> {
			game.pause();
			return null;
		});
		return Files.readAllLines(CopiaAjustes.ARCHIVO.toPath());
	}

	@Test
	public void elInterruptorDeSonidoSeGuarda() throws Exception {
		boolean antes = GdxTestApp.run(() -> Settings.soundEnable);
		input.tap(20, 465); // sound icon, bottom left
		assertEquals(!antes, GdxTestApp.run(() -> Settings.soundEnable));
		assertEquals(Boolean.toString(!antes), salir().get(0));

		assertEquals(!antes, GdxTestApp.run(() -> {
			Settings.soundEnable = antes;
			Settings.load();
			return Settings.soundEnable;
		}));
	}

	@Test
	public void losPuntosDeUnaPartidaGanadaSeGuardanYSeLeen() throws Exception {
		input.tap(400, 100); // "Jugar"
		GdxTestApp.run(() -> {
			// one purple block (15 points) left, the ball just under it
			World world = game.gameScreen.world;
			Block ultimo = world.getBlocks().pop();
			world.getBlocks().clear();
			world.getBlocks().add(ultimo);
			WorldController.NUM_BLOQUES = 1;
			ultimo.tipo = 3;
			ultimo.getPosition().set(9, 8);
			world.getBola().getPosition().set(9.5f, 7.6f);
			return null;
		});
		GdxTestApp.waitFor("game over", () -> game.getScreen() == game.gameOverScreen, 5000);
		int[] tabla = GdxTestApp.run(() -> Settings.puntos.clone());
		assertTrue(Arrays.toString(tabla), Arrays.stream(tabla).anyMatch(p -> p == 15));

		List<String> lineas = salir();
		for (int i = 0; i < 3; i++)
			assertEquals(Integer.toString(tabla[i]), lineas.get(i + 1));
		assertArrayEquals(tabla, GdxTestApp.run(() -> {
			Arrays.fill(Settings.puntos, 0);
			Settings.load();
			return Settings.puntos.clone();
		}));
	}
}
