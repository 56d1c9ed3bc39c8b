/*
 * Builds a bottom bar of six ScaleButtons laid end to end over a background image, each wired
 * through a ClickListener to one handler method. Every handler plays the click sound first. The
 * bag and home handlers then look up a page on the main screen by class and open it. The other
 * four only show the same toast message.
 */
package com.brivato.screens.main.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.AudioManager;
import com.brivato.GameStart;
import com.brivato.screens.main.ui.page.bag.BagPage;
import com.brivato.screens.main.ui.page.main.MainPage;

/**
 * 底部组
 * 
 */
public class Footer extends Group {
	/**
	 * Tag for the Gdx.app.log calls in the bag and home handlers.
	 */
	private String TAG = this.getClass().getSimpleName();

	public Footer(Skin skin) {
		Image back = new Image(skin.getDrawable("bottombj"));
		addActor(back);

		// The bar's size comes from the background image, not from the buttons placed on it.
		setWidth(back.getWidth());
		setHeight(back.getHeight());

		// 首页
		ScaleButton btn1 = new ScaleButton(skin.get("shouye",
				ImageButton.ImageButtonStyle.class));
		addActor(btn1);
		btn1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				shouye();
			}
		});

		// 成就
		ScaleButton btn2 = new ScaleButton(skin.get("chengjiu",
				ImageButton.ImageButtonStyle.class));
		// Each button starts at the previous one's right edge, so the row packs left to right with
		// no gaps; with 100-wide buttons the x values run 0, 100, 200, 300, 400, 500.
		btn2.setX(btn1.getX() + btn1.getWidth());
		addActor(btn2);
		btn2.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				chengjiu();
			}
		});

		// 背包
		ScaleButton btn3 = new ScaleButton(skin.get("beibao",
				ImageButton.ImageButtonStyle.class));
		btn3.setX(btn2.getX() + btn2.getWidth());
		addActor(btn3);
		btn3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				beibao();
			}
		});

		// 好友
		ScaleButton btn4 = new ScaleButton(skin.get("haoyou",
				ImageButton.ImageButtonStyle.class));
		btn4.setX(btn3.getX() + btn3.getWidth());
		addActor(btn4);
		btn4.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				haoyou();
			}
		});

		// 商店
		ScaleButton btn5 = new ScaleButton(skin.get("shangdian",
				ImageButton.ImageButtonStyle.class));
		btn5.setX(btn4.getX() + btn4.getWidth());
		addActor(btn5);
		btn5.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				shangdian();
			}
		});

		// 攻略
		ScaleButton btn6 = new ScaleButton(skin.get("gonglve",
				ImageButton.ImageButtonStyle.class));
		btn6.setX(btn5.getX() + btn5.getWidth());
		addActor(btn6);
		btn6.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				gonglve();
			}
		});

	}

	/**
	 * Shows the same toast as shangdian, haoyou and chengjiu; nothing else happens beyond the
	 * click sound.
	 */
	protected void gonglve() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("即将开放");

	}

	protected void shangdian() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("即将开放");

	}

	protected void haoyou() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("即将开放");

	}

	protected void beibao() {
		AudioManager.getInstance().playClick();
		Gdx.app.log(TAG, "beibao");

		// The page is looked up by class and then cast; if the page stored for BagPage.class is
		// not a BagPage, the cast throws ClassCastException.
		BagPage sundryPage = (BagPage) GameStart.getInstance().getMainScreen()
				.getPage(BagPage.class);
		sundryPage.open();

	}

	protected void chengjiu() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("即将开放");

	}

	/**
	 * Public, unlike the other handlers, so code outside this class and its package can switch to
	 * the main page directly.
	 */
	public void shouye() {
		AudioManager.getInstance().playClick();
		Gdx.app.log(TAG, "shouye");

		// 显示主页面
		MainPage mainPage = (MainPage) GameStart.getInstance().getMainScreen()
				.getPage(MainPage.class);
		mainPage.open();
	}

}
