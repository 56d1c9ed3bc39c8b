package com.me.mygdxgame.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.me.mygdxgame.Arkanoid;
import com.me.mygdxgame.model.Bola;
import com.me.mygdxgame.model.Settings;

public class GameOverScreen implements Screen{
	private SpriteBatch spriteBatch;
	private Texture gameOver;
	private OrthographicCamera camara;

	private final String GANADOR = "YOU WIN";
	private final String PERDEDOR = "YOU LOSE";

	private BitmapFont font;
	private Arkanoid game;
	
	public GameOverScreen(Arkanoid game) {
		this.game = game;
	}
	
	@Override
	public void render(float delta) {
	    Gdx.gl.glClearColor(0, 0, 2, 0);
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	    
	    spriteBatch.begin();
	    
	    spriteBatch.draw(gameOver, 200, 150, gameOver.getWidth(), gameOver.getHeight());
	    
	    if(Arkanoid.ganador)
	    	font.draw(spriteBatch, GANADOR, 0, 50);
	    else
	    	font.draw(spriteBatch, PERDEDOR, 0, 50);
	    
	    // dibujar los puntos que se han obtenido
    	font.draw(spriteBatch, "Puntos conseguidos " + Bola.puntos, 10, 150);
	    
	    spriteBatch.end();
	    
	    if(Gdx.input.justTouched()){
	    	game.gameScreen.inicializarJuego();
	    	
			game.setScreen(game.inicioScreen);
	    }
	        
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		camara = new OrthographicCamera();
		// tamaño de la pantalla (uno para cada dimension de la pantalla)
		camara.setToOrtho(false, Arkanoid.WIDTH, Arkanoid.HEIGHT);
		// situacion del centro de la camara [x, y, z]
		camara.position.set(Arkanoid.WIDTH / 2, Arkanoid.HEIGHT / 2,0);
		// actualizar la camara
		camara.update();
		
		spriteBatch = new SpriteBatch();
		
		spriteBatch.setProjectionMatrix(camara.combined);
		
		gameOver = new Texture(Gdx.files.internal("images/ship.png"));
		
		font = new BitmapFont();
		font.setScale(2.0f);
		
		// Cambiar el color de la fuente
		font.setColor(Color.RED);
		
		// Guardar los puntos en los ajustes (si se ha ganado)
		if(Arkanoid.ganador)
			Settings.addPuntos(Bola.puntos);
	}

	@Override
	public void hide() {
        Gdx.input.setInputProcessor(null);
		// show() builds them again
		spriteBatch.dispose();
		gameOver.dispose();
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
