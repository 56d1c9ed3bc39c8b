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
import com.me.mygdxgame.model.Settings;
import com.me.mygdxgame.model.Sonidos;

public class InicioScreen implements Screen {

	private final String pantallaDatos = "images/pantallaPrincipal.png";

	Arkanoid game;
	Rectangle rectangleJugar;
	Rectangle rectangleAyuda;
	Rectangle rectanglePuntos;
	Rectangle rectangleSalir;
	Rectangle rectangleSonido;

	Texture pantallaTexture;
	Texture sonidoOnTexture;
	Texture sonidoOffTexture;

	OrthographicCamera camara;
	SpriteBatch spriteBatch;

	Vector3 touchPoint;
	Circle circlePoint;
	public InicioScreen(Arkanoid juego) {
		this.game = juego;

		// posicion x,y y ancho y alto
		rectangleJugar = new Rectangle(150, 230, 341, 45);
		rectangleAyuda = new Rectangle(150, 170, 70, 45);
		rectanglePuntos = new Rectangle(150, 120, 278, 45);
		rectangleSalir = new Rectangle(150, 70, 300, 45);
		rectangleSonido = new Rectangle(0, 0, 32, 32);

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

		// creacion del punto al que se ha hecho toque para luego poder hacer
		// comprobaciones
		circlePoint = new Circle(0, 0, 0.1f);

		loadTexturas();
	}

	private void loadTexturas() {
		sonidoOnTexture = new Texture(Gdx.files.internal("images/play1.png"));
		sonidoOffTexture = new Texture(Gdx.files.internal("images/stop1.png"));
		pantallaTexture = new Texture(Gdx.files.internal(pantallaDatos));
	}

	@Override
	public void show() {
		if (Settings.soundEnable)
			Sonidos.playMusica();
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

		// si el sonido esta activado, pintar el icono de play en la esquina
		if (Settings.soundEnable)
			spriteBatch.draw(sonidoOnTexture, 0, 0, sonidoOnTexture.getWidth(),
					sonidoOnTexture.getHeight());
		else
			spriteBatch.draw(sonidoOffTexture, 0, 0,
					sonidoOffTexture.getWidth(), sonidoOffTexture.getHeight());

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

			if (Intersector.overlaps(circlePoint, rectangleSonido)) {
				// activar/desactivar el sonido
				if (Settings.soundEnable) {
					Settings.setSoundEnable(false);
					Sonidos.stopMusica();

				} else {
					Settings.setSoundEnable(true);
					Sonidos.playMusica();
				}
			} else {
				// si la posicion donde se ha tocado coincide con el rectangulo
				// de jugar
				if (Intersector.overlaps(circlePoint, rectangleJugar)) {
					game.setScreen(game.gameScreen);
				}
				if (Intersector.overlaps(circlePoint, rectangleSalir)) {
					// cerrar el juego
					Gdx.app.exit();
				}
				if (Intersector.overlaps(circlePoint, rectangleAyuda)) {
					game.setScreen(game.pantallaAyuda);
				}
				if (Intersector.overlaps(circlePoint, rectanglePuntos)) {
					game.setScreen(game.pantallaPuntuacion);
				}
			}
		}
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
