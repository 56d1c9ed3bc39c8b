/*
 * Portrait tile for one team member: a background, a frame, a 90 by 90 head image, a quality
 * overlay and a level label. The portrait stays empty and the label shows a placeholder until
 * setCharGeneral supplies a general. After that, a click opens the formation page on that general.
 */
package com.brivato.screens.main.ui.page.main;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.obj.CharGeneral;
import com.brivato.screens.main.ui.page.formation.FormationPage;

public class HeadIcon extends Group {
	private CharGeneral charGeneral;

	/**
	 * Log tag taken from the runtime class name, so subclasses log under their own name.
	 */
	private String TAG = this.getClass().getSimpleName();

	private Skin skin;
	private TextureAtlas atlas;

	private Image headIcon;
	private Image qualityCover;
	private Label levelL;

	public HeadIcon(final Skin skin) {
		this.skin = skin;
		atlas = GameStart.getInstance().getManager().get("data/head.atlas", TextureAtlas.class);
		Image back1 = new Image(skin.getDrawable("renwubj"));
		addActor(back1);
		setWidth(back1.getWidth());
		setHeight(back1.getHeight());

		Image back2 = new Image(skin.getDrawable("txbj"));
		back2.setX((getWidth() - back2.getWidth()) / 2);
		// The top gap is set equal to the side gap. A 130 wide tile with a 110 wide frame gives x
		// 10 and a 10 pixel gap above the frame; the head image and overlay use the same rule.
		back2.setY(getHeight() - back2.getX() - back2.getHeight());
		addActor(back2);

		headIcon = new Image();
		headIcon.setWidth(90);
		headIcon.setHeight(90);
		headIcon.setX((getWidth() - headIcon.getWidth()) / 2);
		headIcon.setY(getHeight() - headIcon.getX() - headIcon.getHeight());
		addActor(headIcon);

		qualityCover = new Image(skin.getDrawable("pzlv"));
		qualityCover.setWidth(90);
		qualityCover.setHeight(90);
		qualityCover.setX((getWidth() - qualityCover.getWidth()) / 2);
		qualityCover.setY(getHeight() - qualityCover.getX() - qualityCover.getHeight());
		addActor(qualityCover);

		levelL = new Label("LV 99", skin);
		levelL.setX((getWidth() - levelL.getWidth()) / 2);
		levelL.setY(10);
		addActor(levelL);

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				openFormationPage();
			}
		});
	}

	protected void openFormationPage() {
		Gdx.app.log(TAG, "openFormationPage");
		// Clicks that arrive before any general is set do nothing.
		if (charGeneral != null) {
			FormationPage formationPage = (FormationPage) GameStart.getInstance().getMainScreen()
					.getPage(FormationPage.class);
			// The general is handed to the page before the page is opened.
			formationPage.openGeneral(charGeneral);
			formationPage.open();
		}
	}

	/**
	 * charGeneral must be non-null. Its res value doubles as the atlas region name of the
	 * portrait.
	 */
	public void setCharGeneral(CharGeneral charGeneral) {
		this.charGeneral = charGeneral;
		Gdx.app.log(TAG, "setCharGeneral " + charGeneral.getRes());
		headIcon.setDrawable(GameCommon.getTextureRegionDrawable(atlas.findRegion(charGeneral
				.getRes())));
		levelL.setText("LV " + charGeneral.getLevel());
	}
}
