/*
 * Shows a spinning loading graphic while the shared AssetManager loads, then switches to the given
 * screen and disposes itself. Each render steps the manager. Once the skin and both loading
 * textures are ready, the graphic is built one time and its rotation follows load progress. When
 * loading completes, the graphic is removed, its two textures are unloaded, and init hands over to
 * the next screen.
 */
package com.brivato.screens.loading;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.GameStart;
import com.brivato.xge.rpg.scense.TacticsScreen;

public class LoadingScreen extends TacticsScreen {

	private String TAG = getClass().getSimpleName();

	private AssetManager manager;

	private Screen doneScreen;

	private boolean srcLoadDone = false;

	private Image loadingBack;

	private Image loadingProgress;

	private Skin skin;

	public LoadingScreen(final Game game, final AssetManager manager, final Screen doneScreen) {
		super(game, GameStart.width, GameStart.height);

		this.manager = manager;
		this.doneScreen = doneScreen;

		// Only the two loading textures are queued here; the skin this screen waits for is not
		// queued in this class.
		manager.load("data//Loadingbj.jpg", Texture.class);
		manager.load("data//shoulijian.png", Texture.class);
	}

	@Override
	public void render(final float delta) {
		super.render(delta);

		if (!manager.update()) {
			// The loadingBack == null check means the images are built on one frame only.
			if (manager.isLoaded("data/uiskin.json") && manager.isLoaded("data//Loadingbj.jpg")
					&& manager.isLoaded("data//shoulijian.png") && loadingBack == null) {

				skin = manager.get("data/uiskin.json", Skin.class);
				initCam();
				// Handle Loading Image
				loadingBack = new Image(manager.get("data//Loadingbj.jpg", Texture.class));
				loadingBack.setX((width - loadingBack.getWidth()) / 2);
				addActorBottom(loadingBack);

				loadingProgress =
						new Image(manager.get("data//shoulijian.png", Texture.class));
				loadingProgress.setX((width - loadingProgress.getWidth()) / 2);
				loadingProgress.setY(644);
				loadingProgress.setOrigin(loadingProgress.getWidth() / 2,
						loadingProgress.getHeight() / 2);
				addActorBottom(loadingProgress);

			}

			if (loadingBack != null) {
				// Progress from 0 to 1 maps to 0 to 300 degrees; a progress of 0.5 gives 150
				// degrees.
				float status = manager.getProgress() * 10;
				loadingProgress.setRotation(status * 30);

			}

		}

		// srcLoadDone makes the hand-over run once, even though update keeps returning true. If
		// loading finished before the images were built, loadingBack is still null and there is
		// nothing to remove.
		if (manager.update() && !srcLoadDone) {
			if (loadingBack != null) {
				loadingBack.remove();
				loadingProgress.remove();
				GameStart.getInstance().unloadRes("data//Loadingbj.jpg");
				GameStart.getInstance().unloadRes("data//shoulijian.png");
			}
			srcLoadDone = true;
			init();
		}
	}

	private void init() {
		Gdx.app.log(TAG, "init");

		game.setScreen(doneScreen);

		dispose();
	}
}
