/*
 * Base of every screen: three Stages sharing one SpriteBatch, drawn in order. The background layer
 * lives in world space and looks through cam, which a screen may move; the bottom layer (HUD,
 * pages) and the top layer (fps label, result window) stay in screen space. Input goes to the top
 * layer first, then bottom, then background, and what none of them handles reaches the screen's
 * own InputProcessor methods; BACK or ESCAPE runs callBack. initCam builds the layers once, before
 * any addActor*; until then render draws nothing.
 */
package com.brivato.xge.rpg.scense;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public abstract class CoreScreen implements Screen, InputProcessor {
	/** Design size of the layers. */
	public static int width;
	public static int height;

	protected Game game;
	/** Camera of the background layer. */
	protected OrthographicCamera cam;

	private SpriteBatch batch;
	private Stage background;
	private Stage bottom;
	private Stage top;
	/** The layers join it in initCam, the screen itself is always last. */
	private InputMultiplexer input;
	private boolean camFixed = false;
	/** Map set by setBackGround, put under the background actors in initCam. */
	private Image back;
	private Drawable cover;

	public CoreScreen(Game game, int width, int height) {
		this.game = game;
		CoreScreen.width = width;
		CoreScreen.height = height;
		input = new InputMultiplexer(this);
	}

	public void initCam() {
		batch = new SpriteBatch();
		cam = new OrthographicCamera();
		background = new Stage(width, height, true, batch);
		background.setCamera(cam);
		background.setViewport(width, height, true);
		bottom = new Stage(width, height, true, batch);
		top = new Stage(width, height, true, batch);
		input.addProcessor(0, background);
		input.addProcessor(0, bottom);
		input.addProcessor(0, top);
		if (back != null)
			background.getRoot().addActorAt(0, back);
	}

	/**
	 * A fixed camera stays centred on the design area, so background actors sit at screen
	 * coordinates.
	 */
	public void setCamFixed(boolean camFixed) {
		this.camFixed = camFixed;
	}

	public void addActorBackground(Actor actor) {
		background.addActor(actor);
	}

	public void addActorBottom(Actor actor) {
		bottom.addActor(actor);
	}

	public void addActorTop(Actor actor) {
		top.addActor(actor);
	}

	/**
	 * The region is drawn in world space with its corner at 0,0, under every background actor; it
	 * also takes the touches that start on empty ground. stretch sizes it to the design area.
	 */
	public void setBackGround(TextureRegion region, boolean stretch) {
		back = new Image(region);
		if (stretch)
			back.setSize(width, height);
		if (background != null)
			background.getRoot().addActorAt(0, back);
	}

	/** The world layer, whose root receives the touches on the battle field. */
	public Stage getRootStage() {
		return background;
	}

	public void setCover(Drawable cover) {
		this.cover = cover;
	}

	/**
	 * Dims the background and bottom layers with the cover, half transparent like the battle's
	 * other covers, and stops their input; the top layer stays above it and keeps its input.
	 */
	public void disableBackground() {
		Image coverImage = new Image(cover);
		coverImage.setSize(top.getWidth(), top.getHeight());
		coverImage.setColor(1, 1, 1, 0.5f);
		coverImage.setTouchable(Touchable.disabled);
		top.getRoot().addActorAt(0, coverImage);
		background.getRoot().setTouchable(Touchable.disabled);
		bottom.getRoot().setTouchable(Touchable.disabled);
	}

	public void setBottomTouchable(Touchable touchable) {
		bottom.getRoot().setTouchable(touchable);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (top == null)
			return;
		if (camFixed)
			cam.position.set(background.getWidth() / 2, background.getHeight() / 2, 0);
		background.act(delta);
		bottom.act(delta);
		top.act(delta);
		background.draw();
		bottom.draw();
		top.draw();
	}

	@Override
	public void resize(int w, int h) {
		if (top == null)
			return;
		background.setViewport(width, height, true);
		bottom.setViewport(width, height, true);
		top.setViewport(width, height, true);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(input);
		Gdx.input.setCatchBackKey(true);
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
		if (top == null)
			return;
		background.dispose();
		bottom.dispose();
		top.dispose();
		batch.dispose();
	}

	/** Runs on the BACK or ESCAPE key. */
	protected void callBack() {
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			callBack();
			return true;
		}
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
