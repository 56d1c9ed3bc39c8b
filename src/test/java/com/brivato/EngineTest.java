/*
 * Tests of the engine layer through real scene2d objects on the GL thread of the real GameStart:
 * an effect animation read from its JSON file and atlas, the energy countdown of the main
 * screen's header fed by the game loop's GameTimer, and the battle's result-window input rule
 * (disableBackground).
 */
package com.brivato;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.obj.CharCd;
import com.brivato.obj.Characters;
import com.brivato.screens.main.ui.Header;
import com.brivato.screens.main.ui.JingLiCdLabel;
import com.brivato.xge.rpg.scense.RPGScreen;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.google.gson.Gson;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.GdxTestApp;

import java.util.Arrays;

import static org.junit.Assert.*;

public class EngineTest {
	static AssetManager manager;

	@BeforeClass
	public static void start() {
		GdxTestApp.start(GameStart.getInstance(), 640, 960);
		manager = GameStart.getInstance().getManager();
	}

	/** Keeps the last region drawn instead of drawing it. */
	static class Recorder extends SpriteBatch {
		/**
		 * Only the draw overload with origin, scale and rotation is overridden, so a region
		 * reaches last only when the actor draws through that overload.
		 */
		TextureRegion last;

		@Override
		public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
				float height, float scaleX, float scaleY, float rotation) {
			last = region;
		}
	}

	/**
	 * Advances the actor's clock by delta before drawing, so successive calls add up: the region
	 * returned is the frame for the time summed over all calls since the last setAction.
	 */
	static TextureRegion drawn(AnimationActor actor, Recorder batch, float delta) {
		actor.act(delta);
		actor.draw(batch, 1);
		return batch.last;
	}

	@Test
	public void effectPlaysNamedActionAndOnceStopsOnLastFrame() {
		// Loading and drawing run on the GL thread, since the atlas textures need the GL context.
		GdxTestApp.run(() -> {
			manager.load("data/effects/die/die.json", JsonValue.class);
			manager.load("data/effects/die/die.atlas", TextureAtlas.class);
			manager.finishLoading();
			TextureAtlas atlas = manager.get("data/effects/die/die.atlas", TextureAtlas.class);
			Recorder batch = new Recorder();
			AnimationActor die = new AnimationActor(GameCommon.getEffectAnimation(manager, "die"));
			assertEquals(96, die.getWidth(), 0);
			// FightScreen.startKicking: "repeat" (die2, die3 at 0.1 s) on a loop
			die.setAction("repeat", true);
			// A delta of 0 shows the first frame of the action.
			assertSame(atlas.findRegion("die2"), drawn(die, batch, 0));
			// At 0.1 s a frame, 0.15 s falls in the second frame (index 1).
			assertSame(atlas.findRegion("die3"), drawn(die, batch, 0.15f));
			// 0.15 + 0.1 = 0.25 s is index 2, which wraps to index 0 of the two-frame loop.
			assertSame(atlas.findRegion("die2"), drawn(die, batch, 0.1f));
			// Fighter.die: "run" once at 0.07 s a frame
			die.setAction("run", 0.07f, 0);
			assertSame(atlas.findRegion("die1"), drawn(die, batch, 0));
			// 0.15 / 0.07 is about 2.1, so the third frame, die3.
			assertSame(atlas.findRegion("die3"), drawn(die, batch, 0.15f));
			// At 1.15 s, far past the end, the action does not loop and stays on its last frame.
			assertSame(atlas.findRegion("die3"), drawn(die, batch, 1));
			batch.dispose();
			return null;
		});
	}

	@Test
	public void headerEnergyCountdownTicksOncePerSecond() throws Exception {
		// The label is looked up on the GL thread but read later from the test thread, so each
		// read goes back through GdxTestApp.run.
		final Label cd = GdxTestApp.run(() -> {
			// as after login: energy below its max, the energy cd at 0 s
			Gson gson = new Gson();
			PlayerInfo.getInstance().updateCharacters(
					gson.fromJson("{\"energy\":50,\"max_energy\":100}", Characters.class));
			PlayerInfo.getInstance().updateCdList(Arrays.asList(
					gson.fromJson("{\"type\":1,\"seconds\":0}", CharCd.class)));
			Header header = new Header(manager.get("data/uiskin.json", Skin.class));
			for (Actor child : header.getChildren())
				if (child instanceof JingLiCdLabel)
					return (Label) ((Group) child).getChildren().get(0);
			return null;
		});
		// A cd of 0 s with energy below max restarts the countdown, and the first tick shows one
		// second gone from a minute.
		GdxTestApp.waitFor("the first tick", () -> cd.getText().toString().equals("00:59"), 3000);
		// 2.5 s more spans two whole ticks, so 00:59 becomes 00:57; a third tick would need a full
		// 3 s.
		Thread.sleep(2500);
		assertEquals("00:57", GdxTestApp.run(() -> cd.getText().toString()));
	}

	@Test
	public void disableBackgroundLeavesInputToTheTopLayerOnly() {
		// clicks[i] counts the clicks on the target in layer i: background, bottom and top.
		final int[] clicks = new int[3];
		final RPGScreen screen = GdxTestApp.run(() -> {
			RPGScreen s = new RPGScreen(GameStart.getInstance(), GameStart.width, GameStart.height) {
			};
			s.initCam();
			s.setCover(manager.get("data/uiskin.json", Skin.class).getDrawable("zhebian"));
			s.addActorBackground(target(0, clicks));
			s.addActorBottom(target(1, clicks));
			s.addActorTop(target(2, clicks));
			GameStart.getInstance().setScreen(s);
			return s;
		});
		clickTargets(screen);
		// Before disableBackground every layer takes its own click.
		assertArrayEquals(new int[] { 1, 1, 1 }, clicks);
		GdxTestApp.run(() -> {
			screen.disableBackground();
			return null;
		});
		clickTargets(screen);
		// After it only the top-layer target counts a second click; the background and bottom ones
		// stay at 1.
		assertArrayEquals(new int[] { 1, 1, 2 }, clicks);
	}

	/** A 100x100 actor counting its clicks, the i-th one 200 to the right of the previous. */
	static Actor target(final int i, final int[] clicks) {
		Actor actor = new Actor();
		// Targets sit at x 0, 200 and 400 with y 100, so they never overlap and each click hits
		// one target.
		actor.setBounds(i * 200, 100, 100, 100);
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clicks[i]++;
			}
		});
		return actor;
	}

	static void clickTargets(final RPGScreen screen) {
		GdxTestApp.run(() -> {
			InputProcessor input = Gdx.input.getInputProcessor();
			for (int i = 0; i < 3; i++) {
				// i * 200 + 50 and 150 are the target's centre in stage coordinates, turned into
				// screen coordinates because the input processor expects those.
				Vector2 p = screen.getRootStage().stageToScreenCoordinates(new Vector2(i * 200 + 50, 150));
				input.touchDown((int) p.x, (int) p.y, 0, 0);
				input.touchUp((int) p.x, (int) p.y, 0, 0);
			}
			return null;
		});
	}
}
