/*
 * Shows a high-score screen listing the first three values of Settings.puntos, with a back icon in
 * the lower-left corner that returns to the start screen. The constructor builds the camera,
 * batch, hit area and score buffer once; show() loads the textures and font each time the screen
 * is entered and hide() frees them, so render() depends on show() having run first. Each frame
 * render() polls for a touch through update(), then draws the background, the scores and the back
 * icon.
 */
package com.me.mygdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.me.mygdxgame.Arkanoid;
import com.me.mygdxgame.model.Settings;

public class PantallaPuntuacion implements Screen {

    /**
     * Three-slot buffer refilled from Settings.puntos on every frame, so Settings.puntos must hold
     * at least three entries.
     */
    int[] posicion;

    private BitmapFont font;
    Arkanoid game;
    Settings settings;

    Rectangle rectangleAtras;

    Texture atrasTexture;
    Texture background;

    OrthographicCamera camara;
    SpriteBatch spriteBatch;

    Vector3 touchPoint;
    Circle circlePoint;

    public PantallaPuntuacion(Arkanoid juego) {
        this.game = juego;
        settings = new Settings();

        rectangleAtras = new Rectangle(0, 0, 32, 32);
        camara = new OrthographicCamera(Arkanoid.WIDTH, Arkanoid.HEIGHT);
        camara.position.set(Arkanoid.WIDTH / 2, Arkanoid.HEIGHT / 2, 0);
        camara.update();

        spriteBatch = new SpriteBatch();

        spriteBatch.setProjectionMatrix(camara.combined);

        touchPoint = new Vector3();
        circlePoint = new Circle(0, 0, 0.1f);
        posicion = new int[3];
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        update(delta);
        spriteBatch.begin();
        // The background is drawn at a fixed 1024x750 size rather than at Arkanoid.WIDTH and
        // Arkanoid.HEIGHT.
        spriteBatch.draw(background, 0, 0, 1024, 750);

        // Scores come from the static Settings.puntos, not through the settings instance made in
        // the constructor.
        for (int i = 0; i < posicion.length; i++) {
            // Obtenemos los puntos que hemos obtenido de cada uno
            posicion[i] = Settings.puntos[i];
            // Dibujamos los puntos conseguidos en cada cuadro
            font.draw(spriteBatch, "Posición 1 -->"+posicion[0], 250, 420);
            font.draw(spriteBatch, "Posición 2 -->"+posicion[1], 250, 340);
            font.draw(spriteBatch, "Posición 3 -->"+posicion[2], 250, 260);
        }
        
        spriteBatch.draw(atrasTexture, 0, 0, atrasTexture.getWidth(), atrasTexture.getHeight());
        spriteBatch.end();
    }

    private void update(float delta) {
        if (Gdx.input.justTouched()) {
            // Turns the touch from screen pixels, with y growing downward, into camera world units
            // so it can be compared with rectangleAtras.
            camara.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input
                    .getY(), 0));
            circlePoint.x = touchPoint.x;
            circlePoint.y = touchPoint.y;
            // The tiny 0.1 radius makes this a point-in-rectangle test for the 32x32 area at the
            // world origin, where the back icon is drawn.
            if (Intersector.overlaps(circlePoint, rectangleAtras)) {
                game.setScreen(game.inicioScreen);
            }
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        // the old batch is freed here, not in hide(): render goes on drawing after update() leaves
        spriteBatch.dispose();
        spriteBatch = new SpriteBatch();
        atrasTexture = new Texture(Gdx.files.internal("images/atras.png"));
        background = new Texture(Gdx.files.internal("images/fondo.png"));
        font = new BitmapFont();
        font.setScale(4.0f);
        font.setColor(Color.RED);
    }

    @Override
    public void hide() {
        // show() builds them again
        atrasTexture.dispose();
        background.dispose();
        font.dispose();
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
