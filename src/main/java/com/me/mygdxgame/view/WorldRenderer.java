/*
 * Draws a World through a fixed camera measured in world units. render() batches the blocks by
 * type, the Piper pipes, the Barra, the Bola, one icon per life and a pause icon, then in debug
 * mode outlines block and Barra bounds with a ShapeRenderer. The Bola and Barra are captured once
 * in the constructor, so the World must keep returning those same objects. comprobarPause maps a
 * fresh touch into the same units and tests it against the pause icon's rectangle.
 */
package com.me.mygdxgame.view;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.me.mygdxgame.model.Barra;
import com.me.mygdxgame.model.Block;
import com.me.mygdxgame.model.Bola;
import com.me.mygdxgame.model.Piper;
import com.me.mygdxgame.model.World;

public class WorldRenderer implements ApplicationListener {
	
	/**
	 * Every draw call below uses these camera units, not pixels.
	 */
	public static final float CAMARA_HEIGHT = 16;
	public static final float CAMARA_WIDTH = 20;
	
	private World world;
	private OrthographicCamera camara;
	private SpriteBatch spriteBatch;
	ShapeRenderer debugRenderer = new ShapeRenderer();
	private boolean debug = false;
	private int width, height;


	Bola bola;
	Barra barra;
	
	Rectangle rectanglePausa;
	Vector3 touchPoint;
	Circle circlePoint;

	//TEXTURES
	private Texture vidaTexture;
	private Texture blocksTexture;
	private Texture blocksTexture1;
	private Texture blocksTexture2;
	private Texture blocksTexture3;
	private Texture pauseTexture;
	private Texture tuboTexture;
	private Texture bolaTexture;
	private Texture barraTexture;
	
	public WorldRenderer(World world, boolean debug){
		this.world = world;
		this.bola = world.getBola();
		this.barra = world.getBarra();
		this.camara = new OrthographicCamera(CAMARA_WIDTH, CAMARA_HEIGHT);
		// Centering the camera at half its size makes the view span x 0 to 20 and y 0 to 16, with
		// the origin at the bottom-left.
		this.camara.position.set(CAMARA_WIDTH/2, CAMARA_HEIGHT/2, 0);
		this.camara.update();
		
		this.debug = debug;
		this.spriteBatch = new SpriteBatch();
		// The projection is set only once, which holds because the camera is never moved or
		// resized afterwards.
		this.spriteBatch.setProjectionMatrix(camara.combined);
		
		// Matches the position and size used in drawPause, so both must change together.
		rectanglePausa = new Rectangle(18.75f, 0.25f, 1f, 1f);
		touchPoint = new Vector3();
		// A touch counts as a circle of radius 0.5, so taps slightly outside the icon still hit
		// it.
		circlePoint = new Circle(0f, 0f, 0.5f);
		
		loadTextures();
	}
	
	public void setSize (int w, int h) {
		this.width = w;
		this.height = h;
	}

	@Override
	public void create() {
		
	}

	@Override
	public void resize(int width, int height) {

	}
	
	/**
	 * Runs from the constructor, and creating a Texture needs a live GL context, so the renderer
	 * must be built after the application has started.
	 */
	public void loadTextures(){
		blocksTexture = new Texture(Gdx.files.internal("images/blockBlue.png"));
		blocksTexture1 = new Texture(Gdx.files.internal("images/blockGreen.png"));
		blocksTexture2 = new Texture(Gdx.files.internal("images/blockOrange.png"));
		blocksTexture3= new Texture(Gdx.files.internal("images/blockPurple.png"));
		barraTexture = new Texture(Gdx.files.internal("images/barraPq.png"));
		bolaTexture = new Texture(Gdx.files.internal("images/ball.png"));
		tuboTexture = new Texture(Gdx.files.internal("images/tuberia.png"));
		vidaTexture = new Texture(Gdx.files.internal("images/vida.png"));
		pauseTexture = new Texture(Gdx.files.internal("images/pause.png"));
	}
	
	/**
	 * Types 1, 4, 2 and 3 pick the blue, green, orange and purple textures; a block of any other
	 * type is not drawn.
	 */
	public void drawBlocks(){
		
		for (Block block : world.getBlocks()) {
			if(block.getTipo() == 1){
				spriteBatch.draw(blocksTexture, block.getPosition().x, block.getPosition().y, Block.SIZE_WIDTH, Block.SIZE_HEIGHT);
			}
			if(block.getTipo() == 4){
				spriteBatch.draw(blocksTexture1, block.getPosition().x, block.getPosition().y, Block.SIZE_WIDTH, Block.SIZE_HEIGHT);
			}
			if(block.getTipo() == 2){
				spriteBatch.draw(blocksTexture2, block.getPosition().x, block.getPosition().y, Block.SIZE_WIDTH, Block.SIZE_HEIGHT);
			}
			if(block.getTipo() == 3){
				spriteBatch.draw(blocksTexture3, block.getPosition().x, block.getPosition().y, Block.SIZE_WIDTH, Block.SIZE_HEIGHT);
			}
		}
		for (Piper piper : world.getPipers()) {
			spriteBatch.draw(tuboTexture, piper.getPosition().x, piper.getPosition().y,Piper.SIZE_WIDTH, Piper.SIZE_HEIGHT);
		}
	}
	
	public void drawBarra(){
		spriteBatch.draw(barraTexture, barra.getPosition().x, barra.getPosition().y, Barra.WIDTH, Barra.HEIGHT);
	}
	
	public void drawBola(){
		spriteBatch.draw(bolaTexture, bola.getPosition().x, bola.getPosition().y, Bola.SIZE, Bola.SIZE);
	}
	
	public void drawVidas(){
		Barra barra = world.getBarra();
		// Lives are laid out left to right from x = 1, one unit each, so 3 lives fill x 1 to 4
		// along the bottom edge.
		for(int i = 1; i <= barra.vidas;i++){
			spriteBatch.draw(vidaTexture, i, 0, 1f, 1f);
		}
	}
	
	public void drawPause(){
		spriteBatch.draw(pauseTexture, 18.75f, 0.25f, 1f, 1f);
	}
	
	public void drawDebug(){
		debugRenderer.setProjectionMatrix(camara.combined);
		debugRenderer.begin(ShapeRenderer.ShapeType.Line);
		for(Block block: world.getBlocks()){
			Rectangle rect = block.getBounds();
			// The bounds are treated as an offset from the block's position, and the sum gives the
			// outline's world coordinates.
			float x1 = block.getPosition().x + rect.x;
			float y1 = block.getPosition().y + rect.y;
			debugRenderer.setColor(new Color(1,0,0,1));
			debugRenderer.rect(x1, y1, rect.width, rect.height);
		}
		
		Barra barra = world.getBarra();
		Rectangle rectBarra = barra.getBounds();
		float x1 = barra.getPosition().x + rectBarra.x;
		float y1 = barra.getPosition().y + rectBarra.y;
		debugRenderer.setColor(new Color(0,1,0,1));
		debugRenderer.rect(x1, y1, rectBarra.width, rectBarra.height);
		debugRenderer.end();
	}

	@Override
	public void render() {
		// Draw order sets layering: later items appear on top of earlier ones.
		spriteBatch.begin();
		drawBlocks();
		drawBarra();
		drawBola();
		drawVidas();
		drawPause();
		spriteBatch.end();
		
		// Outlines are drawn after spriteBatch.end() because a SpriteBatch and a ShapeRenderer
		// cannot both be active at once.
		if(debug){
			drawDebug();
		}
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
	
	// True when a new touch lands on the pause button area
	public boolean comprobarPause(){
		// justTouched is true only on the frame a touch begins, so holding a finger down does not
		// keep reporting pause.
		if(Gdx.input.justTouched()){
			
				// Unproject turns screen pixels (y down) into camera units (y up). A touch at the
				// bottom-right corner maps near (20, 0), and the nearest rectangle point (19.75,
				// 0.25) is about 0.35 away, under the 0.5 radius, so it overlaps.
				camara.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));
				circlePoint.x = touchPoint.x; circlePoint.y = touchPoint.y;
				
				if(Intersector.overlaps(circlePoint, rectanglePausa)){
					return true;
				}
			
		}
		return false;
	}

}
