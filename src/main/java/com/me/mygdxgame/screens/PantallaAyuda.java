package com.me.mygdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.me.mygdxgame.Arkanoid;

public class PantallaAyuda implements Screen {

	Arkanoid game;

	Rectangle rectangleAtras;

	Texture atrasTexture;
	Texture pantallaTexture;

	OrthographicCamera camara;
	SpriteBatch spriteBatch;

	Vector3 touchPoint;
	Circle circlePoint;

	public PantallaAyuda(Arkanoid juego) {
		this.game = juego;

		// posicion x,y y ancho y alto
		rectangleAtras = new Rectangle(0, 0, 32, 32);

		// creacion de la camara
		camara = new OrthographicCamera(Arkanoid.WIDTH, Arkanoid.HEIGHT);

		// situacion de la camara en el centro de la pantalla
		camara.position.set(Arkanoid.WIDTH / 2, Arkanoid.HEIGHT / 2, 0);

		// actualizacion de la camara
		camara.update();

		spriteBatch = new SpriteBatch();

		// decirle al spritebatch que renderice con esta camara
		spriteBatch.setProjectionMatrix(camara.combined);

		touchPoint = new Vector3();
		circlePoint = new Circle(0, 0, 0.1f);

		loadTexturas();
	}

	public void loadTexturas() {
		pantallaTexture = new Texture(Gdx.files.internal("images/pantallaAyuda.png"));
		atrasTexture = new Texture(Gdx.files.internal("images/atras.png"));
	}

	@Override
	public void render(float delta) {
		// borrado de la pantalla
		Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// actualizar
		update(delta);

		// dibujar
		spriteBatch.begin();
		// dibujar la pantalla de fondo
		spriteBatch.draw(pantallaTexture, 0, 0, Arkanoid.WIDTH, Arkanoid.HEIGHT);

		// dibujar el boton para volver a la pantalla inicial
		spriteBatch.draw(atrasTexture, 0, 0, atrasTexture.getWidth(),
				atrasTexture.getHeight());
		spriteBatch.end();
	}

	private void update(float delta) {
		// detectar eventos en la pantalla
		if (Gdx.input.justTouched()) {
			camara.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input
					.getY(), 0));

			// situar en el punto touchPoint el circlePoint
			circlePoint.x = touchPoint.x;
			circlePoint.y = touchPoint.y;
			if (Intersector.overlaps(circlePoint, rectangleAtras)) {
				game.setScreen(game.inicioScreen);
			}
		}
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

	@Override
	public void resize(int width, int height) {
	}
}
