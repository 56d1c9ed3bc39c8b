/*
 * Tests of a game through the real Arkanoid in its 720x480 window, from the menu's "Jugar",
 * driven by FakeInput: steering with the arrow keys, every block scoring, the last block or the
 * last life ending in GameOverScreen (which a touch held from the game doesn't leave), pause and
 * resume keeping the game.
 */
package com.me.mygdxgame.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.me.mygdxgame.Arkanoid;
import com.me.mygdxgame.controller.WorldController;
import com.me.mygdxgame.model.Block;
import com.me.mygdxgame.model.Bola;
import com.me.mygdxgame.model.World;
import org.junit.Before;
import org.junit.Test;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

public class GameScreenTest extends CopiaAjustes {
	static Screen pantalla() {
		return GdxTestApp.run(() -> game.getScreen());
	}

	static World mundo() {
		return GdxTestApp.run(() -> game.gameScreen.world);
	}

	// back to the menu as GameOverScreen does, then "Jugar" (window pixels, y down)
	@Before
	public void jugar() {
		GdxTestApp.run(() -> {
			game.gameScreen.inicializarJuego();
			game.setScreen(game.inicioScreen);
			return null;
		});
		input.tap(400, 100);
		assertSame(game.gameScreen, pantalla());
	}

	@Test
	public void lasFlechasMuevenLaBarra() {
		World world = mundo();
		float x0 = GdxTestApp.run(() -> world.getBarra().getPosition().x);
		input.key(Keys.RIGHT, true);
		GdxTestApp.frames(5);
		input.key(Keys.RIGHT, false);
		float x1 = GdxTestApp.run(() -> world.getBarra().getPosition().x);
		assertTrue(x1 > x0);
		input.key(Keys.LEFT, true);
		GdxTestApp.frames(5);
		input.key(Keys.LEFT, false);
		assertTrue(GdxTestApp.run(() -> world.getBarra().getPosition().x) < x1);
	}

	@Test
	public void cadaBloqueDaPuntos() {
		World world = mundo();
		while (GdxTestApp.run(() -> world.getBlocks().size) > 1) { // the last would end the game
			int[] antes = GdxTestApp.run(() -> { // the ball inside a block: blocks left, points
				Block b = world.getBlocks().peek();
				world.getBola().getPosition().set(b.getPosition().x + 0.75f, b.getPosition().y + 0.25f);
				return new int[] { world.getBlocks().size, Bola.puntos };
			});
			GdxTestApp.waitFor("a block broken", () -> world.getBlocks().size < antes[0], 5000);
			assertTrue(GdxTestApp.run(() -> Bola.puntos) > antes[1]);
		}
	}

	@Test
	public void romperElUltimoBloqueGanaYUnToqueVuelveAlMenu() {
		Arkanoid.ganador = false;
		World world = mundo();
		GdxTestApp.run(() -> {
			// one block left, the ball just under it
			Block ultimo = world.getBlocks().pop();
			world.getBlocks().clear();
			world.getBlocks().add(ultimo);
			WorldController.NUM_BLOQUES = 1;
			ultimo.getPosition().set(9, 8);
			world.getBola().getPosition().set(9.5f, 7.6f);
			return null;
		});
		GdxTestApp.waitFor("game over", () -> game.getScreen() == game.gameOverScreen, 5000);
		assertTrue(Arkanoid.ganador);
		assertEquals(0, (int) GdxTestApp.run(() -> world.getBlocks().size));

		input.tap(360, 240);
		assertSame(game.inicioScreen, pantalla());
		assertEquals(40, (int) GdxTestApp.run(() -> game.gameScreen.world.getBlocks().size));
	}

	@Test
	public void perderLaUltimaVidaPierdeYElToqueQueSigueNoSaleDelResultado() {
		Arkanoid.ganador = true;
		World world = mundo();
		input.hold(true);
		GdxTestApp.run(() -> {
			world.getBarra().vidas = 1;
			world.getBola().getPosition().set(5, 0.2f);
			return null;
		});
		GdxTestApp.waitFor("game over", () -> game.getScreen() == game.gameOverScreen, 5000);
		assertFalse(Arkanoid.ganador);
		GdxTestApp.frames(5);
		input.hold(false);
		assertSame(game.gameOverScreen, pantalla());
	}

	@Test
	public void pausaYVueltaMantienenBloquesYPuntos() {
		World world = mundo();
		GdxTestApp.run(() -> {
			world.getBlocks().removeIndex(0);
			WorldController.NUM_BLOQUES--;
			Bola.puntos = 15;
			return null;
		});
		// the pause icon, drawn at 18.75..19.75 x 0.25..1.25 of the 20x16 camera
		input.tap(680, 460);
		assertSame(game.pantallaPause, pantalla());
		Vector2 bola = GdxTestApp.run(() -> world.getBola().getPosition().cpy());
		GdxTestApp.frames(5);
		assertSame(game.pantallaPause, pantalla());
		assertEquals(bola, GdxTestApp.run(() -> world.getBola().getPosition().cpy()));

		input.tap(360, 240);
		assertSame(game.gameScreen, pantalla());
		assertSame(world, mundo());
		assertEquals(39, (int) GdxTestApp.run(() -> world.getBlocks().size));
		assertEquals(15, (int) GdxTestApp.run(() -> Bola.puntos));
	}
}
