/*
 * Pantalla de juego: une World, WorldController y WorldRenderer. Pasa las flechas al controlador,
 * actualiza y dibuja el mundo, va a la pausa al tocar su icono y, sin bloques o sin vidas, a la
 * pantalla de fin de partida. La partida solo se crea de nuevo en inicializarJuego().
 */
package com.me.mygdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.me.mygdxgame.Arkanoid;
import com.me.mygdxgame.controller.WorldController;
import com.me.mygdxgame.model.World;
import com.me.mygdxgame.view.WorldRenderer;

public class GameScreen implements Screen {

	Arkanoid game;

	World world;
	WorldController controller;
	WorldRenderer renderer;

	public GameScreen(Arkanoid juego) {
		this.game = juego;
		inicializarJuego();
	}

	// nueva partida: bloques, vidas y puntos desde el principio
	public void inicializarJuego() {
		if (renderer != null)
			renderer.dispose();
		world = new World();
		controller = new WorldController(world);
		renderer = new WorldRenderer(world, false);
	}

	@Override
	public void render(float delta) {
		// borrado de la pantalla
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// tocar el icono de pausa
		if (renderer.comprobarPause()) {
			game.setScreen(game.pantallaPause);
			return;
		}

		// flechas del teclado
		if (Gdx.input.isKeyPressed(Keys.LEFT))
			controller.leftPressed();
		else
			controller.leftReleased();
		if (Gdx.input.isKeyPressed(Keys.RIGHT))
			controller.rightPressed();
		else
			controller.rightReleased();

		// actualizar (con un paso maximo) y dibujar
		controller.update(Math.min(delta, 1 / 30f));
		renderer.render();

		// fin de la partida: sin bloques se gana, sin vidas se pierde
		if (WorldController.NUM_BLOQUES == 0 || WorldController.finalizado) {
			Arkanoid.ganador = WorldController.NUM_BLOQUES == 0;
			game.setScreen(game.gameOverScreen);
		}
	}

	@Override
	public void resize(int width, int height) {
		renderer.setSize(width, height);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		renderer.dispose();
	}
}
