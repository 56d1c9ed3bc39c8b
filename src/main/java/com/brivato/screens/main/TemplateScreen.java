/*
 * Skeleton screen with the same loading flow as the main screen. The constructor queues the skin
 * and loading images, and render defers to a LoadingScreen until the manager finishes. It then
 * runs init and selfInit once and afterwards only updates the debug fps label.
 */
package com.brivato.screens.main;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.GameStart;
import com.brivato.ProtocolListener;
import com.brivato.obj.Protocol;
import com.brivato.screens.loading.LoadingScreen;
import com.brivato.xge.rpg.Common;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.scense.TacticsScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 模版
 */
public class TemplateScreen extends TacticsScreen implements ProtocolListener {
	private Label fps;
	private String TAG = getClass().getSimpleName();
	private AssetManager manager = null;
	Skin skin = null;
	private boolean srcLoadDone = false;
	private List<String> resToUnload = null;
	ShapeRenderer debugRenderer = new ShapeRenderer();
	private ArrayList<String> configToUnload;

	@Override
	public void show() {
		super.show();
	}

	public TemplateScreen(Game game, AssetManager manager) {
		super(game, GameStart.width, GameStart.height);
		this.manager = manager;
		Gdx.app.log(TAG, "show");
		resToUnload = new ArrayList<>();
		configToUnload = new ArrayList<>();
		manager.load("data//Loadingbj.jpg", Texture.class);
		manager.load("data//shoulijian.png", Texture.class);
		// uiskin
		manager.load("data/uiskin.json", Skin.class);
		resToUnload.add("data/uiskin.json");
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// This check ignores srcLoadDone, so any frame where update reports unfinished work
		// switches to a LoadingScreen.
		if (!manager.update()) {
			game.setScreen(new LoadingScreen(game, manager, this));
		}
		// Runs once: the first frame on which update reports completion sets srcLoadDone, fetches
		// the skin in init, then builds the label that needs it.
		if (manager.update() && !srcLoadDone) {
			srcLoadDone = true;
			init();
			selfInit();
		} else if (srcLoadDone) {
			selfRender(delta);
		}
	}

	/**
	 * 渲染自己
	 * 
	 * @param delta
	 */
	private void selfRender(float delta) {
		// Pointer y is flipped from top-down input coordinates to bottom-up screen coordinates.
		if (fps != null)
			fps.setText("fps:" + Gdx.graphics.getFramesPerSecond() + " x:" + Gdx.input.getX() + " y:"
					+ (CoreScreen.height - Gdx.input.getY()));
	}

	/**
	 * init
	 */
	private void init() {
		Gdx.app.log(TAG, "init");
		if (skin == null)
			skin = manager.get("data/uiskin.json", Skin.class);
		initCam();
		setCamFixed(true);
		readConfig();
	}

	/**
	 * 读取配置文件
	 */
	private void readConfig() {
		Common.timeStamp(TAG);
		Common.timeStamp(TAG);
	}

	private void selfInit() {
		fps = new Label("fps:99", skin);
		addActorTop(fps);
	}

	@Override
	protected void callBack() {
		Gdx.app.log(TAG, "callBack");
	}

	@Override
	public void dispose() {
		Gdx.app.log(TAG, "dispose");
		super.dispose();
		debugRenderer.dispose();
		for (String name : resToUnload) {
			if (manager.isLoaded(name))
				manager.unload(name);
		}
	}

	@Override
	public boolean process(Protocol p) {
		// TODO 广播协议到各个界面
		return false;
	}

}
