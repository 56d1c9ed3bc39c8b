/*
 * Central menu of the main page: nine icon buttons in three rows of three, each row held in its
 * own group so the rows can be animated separately. Every button plays the click sound. Some only
 * show a toast, while the scene, task and friends buttons look up their page on the main screen
 * and open it. open() and close() slide the row groups sideways and fade them, alternating
 * direction per row.
 */
package com.brivato.screens.main.ui.page.main;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.AudioManager;
import com.brivato.GameStart;
import com.brivato.screens.main.ui.page.friends.FriendsPage;
import com.brivato.screens.main.ui.page.renwu.RenWuPage;
import com.brivato.screens.main.ui.page.scene.ScenePage;
import com.brivato.ui.TIButton;

public class ControlArea extends Group {

	private Skin skin;
	private Group g1;
	private Group g2;
	private Group g3;

	public ControlArea(Skin skin, float width, float height) {
		this.skin = skin;

		setWidth(width);
		setHeight(height);

		// Centres a 300 pixel tall block vertically, so a height of 700 puts the first row at y
		// 200; later rows stack upward from there.
		float baseY = (height - 300) / 2;
		// bX is the horizontal gap between buttons in a row, and bY the vertical gap between rows.
		final int baseX = 20;
		final int bY = 36;
		final int bX = 20;

		g1 = new Group();
		g2 = new Group();
		g3 = new Group();
		// The row groups stay at the origin, so button coordinates are in the area's own space,
		// and the animations return the groups to 0,0.
		addActor(g1);
		addActor(g2);
		addActor(g3);

		Label jokeL = new Label("点点按钮和头像，我就给你卖个萌！\n点点副本打战斗，我就让你爽个够！", skin);
		jokeL.setX((width - jokeL.getWidth()) / 2);
		jokeL.setY(40);
		addActor(jokeL);

		// The button images come from an atlas that the asset manager must already have loaded
		// before this constructor runs.
		TextureAtlas atlas = GameStart.getInstance().getManager().get("data//zi.atlas", TextureAtlas.class);

		// 第一组
		TIButton scene = new TIButton(atlas.findRegion("7"), skin
				.get("style5", ImageButton.ImageButtonStyle.class));
		scene.setX(baseX);
		scene.setY(baseY);
		scene.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				scene();
			}
		});
		g1.addActor(scene);

		TIButton pvp = new TIButton(atlas.findRegion("8"), skin
				.get("style5", ImageButton.ImageButtonStyle.class));
		// Each button starts bX pixels past the previous one's right edge. With 100 pixel buttons
		// starting at 20, a row sits at 20, 140 and 260.
		pvp.setX(scene.getX() + scene.getWidth() + bX);
		pvp.setY(scene.getY());
		g1.addActor(pvp);
		pvp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				pvp();
			}
		});

		TIButton team = new TIButton(atlas.findRegion("9"), skin
				.get("style5", ImageButton.ImageButtonStyle.class));
		team.setX(pvp.getX() + pvp.getWidth() + bX);
		team.setY(scene.getY());
		g1.addActor(team);
		team.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				team();
			}
		});

		// 第二组
		TIButton ling = new TIButton(atlas.findRegion("4"), skin
				.get("style1", ImageButton.ImageButtonStyle.class));
		ling.setX(baseX);
		// The second row is placed one button height plus bY above the first; the third row is the
		// same distance above the second.
		ling.setY(scene.getY() + scene.getHeight() + bY);
		g2.addActor(ling);
		ling.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ling();
			}
		});

		TIButton pet = new TIButton(atlas.findRegion("5"), skin
				.get("style1", ImageButton.ImageButtonStyle.class));
		pet.setX(ling.getX() + ling.getWidth() + bX);
		pet.setY(ling.getY());
		g2.addActor(pet);
		pet.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				pet();
			}
		});

		TIButton retraining = new TIButton(atlas.findRegion("2"), skin.get(
				"style1",
				ImageButton.ImageButtonStyle.class));
		retraining.setX(pet.getX() + pet.getWidth() + bX);
		retraining.setY(ling.getY());
		g2.addActor(retraining);
		retraining.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				retraining();
			}
		});

		// 第三组
		TIButton friend = new TIButton(atlas.findRegion("1"), skin.get(
				"style1",
				ImageButton.ImageButtonStyle.class));
		friend.setX(baseX);
		friend.setY(ling.getY() + ling.getHeight() + bY);
		g3.addActor(friend);
		friend.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				friend();
			}
		});

		TIButton renwu = new TIButton(atlas.findRegion("3"), skin.get(
				"style1",
				ImageButton.ImageButtonStyle.class));
		renwu.setX(friend.getX() + friend.getWidth() + bX);
		renwu.setY(friend.getY());
		g3.addActor(renwu);
		renwu.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				renwu();
			}
		});

		TIButton upgrade = new TIButton(atlas.findRegion("6"), skin
				.get("style1", ImageButton.ImageButtonStyle.class));
		upgrade.setX(renwu.getX() + renwu.getWidth() + bX);
		upgrade.setY(friend.getY());
		g3.addActor(upgrade);
		upgrade.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				upgrade();
			}
		});

	}

	protected void upgrade() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("期待有一天，我们会成为火影");
	}

	protected void renwu() {
		AudioManager.getInstance().playClick();
		// The cast relies on getPage returning the page object registered for that class.
		RenWuPage renwuPage = (RenWuPage) GameStart.getInstance().getMainScreen().getPage(
				RenWuPage.class);
		renwuPage.open();
	}

	protected void friend() {
		AudioManager.getInstance().playClick();
		// Shows a toast and then also opens the friends page.
		GameStart.getInstance().toast("我们有6个小伙伴，成立了ExampleStudio");
		FriendsPage friendsPage = (FriendsPage) GameStart.getInstance().getMainScreen()
				.getPage(FriendsPage.class);
		friendsPage.open();
	}

	protected void retraining() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("能力合格，不需要训练了");
	}

	protected void pet() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("嗯·是尾兽，确认不是尾行");
	}

	protected void ling() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("召唤出来的小家伙还没出哺乳期呢");
	}

	protected void team() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("会场施工中。。。");
	}

	protected void pvp() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("加我QQ来切磋一下：12345678");
	}

	protected void scene() {
		AudioManager.getInstance().playClick();
		ScenePage missionPage = (ScenePage) GameStart.getInstance().getMainScreen().getPage(
				ScenePage.class);
		missionPage.open();
	}

	/**
	 * Rows one and three start 100 pixels to the left and row two 100 pixels to the right, all at
	 * 20 percent alpha. Each row then moves back to 0,0 over 0.3 seconds while fading to full
	 * opacity in 0.2 seconds. moveTo also sets y to 0, which matches where the groups were placed.
	 */
	public void open() {
		g1.setX(-100);
		g2.setX(100);
		g3.setX(-100);
		g1.setColor(1, 1, 1, 0.2f);
		g2.setColor(1, 1, 1, 0.2f);
		g3.setColor(1, 1, 1, 0.2f);
		g1.addAction(Actions.parallel(
				Actions.moveTo(0, 0, 0.3f),
				Actions.alpha(1, 0.2f)));
		g2.addAction(Actions.parallel(
				Actions.moveTo(0, 0, 0.3f),
				Actions.alpha(1, 0.2f)));
		g3.addAction(Actions.parallel(
				Actions.moveTo(0, 0, 0.3f),
				Actions.alpha(1, 0.2f)));
	}

	/**
	 * Mirrors open: rows slide back out to their offsets and fade to 20 percent. Nothing is hidden
	 * here, so hiding is left to the caller.
	 */
	public void close() {
		g1.addAction(Actions.parallel(
				Actions.moveTo(-100, 0, 0.3f),
				Actions.alpha(0.2f, 0.2f)));
		g2.addAction(Actions.parallel(
				Actions.moveTo(100, 0, 0.3f),
				Actions.alpha(0.2f, 0.2f)));
		g3.addAction(Actions.parallel(
				Actions.moveTo(-100, 0, 0.3f),
				Actions.alpha(0.2f, 0.2f)));
	}
}
