/*
 * Pantalla de pausa: muestra que el juego esta parado y, con un toque nuevo, vuelve a la
 * pantalla de juego con la partida tal como estaba.
 */
package com.me.mygdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.me.mygdxgame.Arkanoid;

public class PantallaPause implements Screen {

	Arkanoid game;

	OrthographicCamera camara;
	SpriteBatch spriteBatch;
	BitmapFont font;

	public PantallaPause(Arkanoid juego) {
		this.game = juego;

		// camara de 480x320 como en las otras pantallas
		camara = new OrthographicCamera(Arkanoid.WIDTH, Arkanoid.HEIGHT);
		camara.position.set(Arkanoid.WIDTH / 2, Arkanoid.HEIGHT / 2, 0);
		camara.update();

		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(camara.combined);

		font = new BitmapFont();
		font.setScale(2.0f);
		font.setColor(Color.RED);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		spriteBatch.begin();
		font.draw(spriteBatch, "PAUSA", 190, 200);
		font.draw(spriteBatch, "Toca para seguir", 130, 140);
		spriteBatch.end();

		// un toque nuevo vuelve al juego (no el que ha pausado)
		if (Gdx.input.justTouched()) {
			game.setScreen(game.gameScreen);
		}
	}

	@Override
	public void resize(int width, int height) {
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
	}
}
