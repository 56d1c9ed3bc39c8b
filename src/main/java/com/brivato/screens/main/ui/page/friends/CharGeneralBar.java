/*
 * Builds one row of the character list: a background, a clickable head portrait, the level, rank
 * and name labels, and two buttons on the right. Clicking the portrait, the "修行" button or the
 * "升阶" button fetches the matching page from the main screen. It hands that page the row's
 * CharGeneral and then opens it. The row keeps only the skin and the CharGeneral it was built
 * with; labels are filled once here and are not refreshed later.
 */
package com.brivato.screens.main.ui.page.friends;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.ConfigInfo;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.Upgrade;
import com.brivato.screens.main.ui.page.general.GeneralGridPage;
import com.brivato.screens.main.ui.page.upgrade.UpgradePage;
import com.brivato.screens.main.ui.page.xiuxing.XiuxingPage;

/*
 * 人物和武将通用对象
 */
public class CharGeneralBar extends Group {
	/**
	 * Log tag for the button handlers.
	 */
	private String TAG = getClass().getSimpleName();
	
	private Skin skin;
	/**
	 * The character this row shows and passes to every page it opens.
	 */
	private CharGeneral charGeneral;
	private Label levelNL;
	private Label starNl;
	
	public CharGeneralBar(Skin skin, CharGeneral charGeneral) {
		this.skin = skin;
		this.charGeneral = charGeneral;	
		
		// The group takes the background image's size, so the buttons below are placed relative to
		// the background's edges.
		Image back = new Image(skin.getDrawable("lbbj"));
		addActor(back);
		setWidth(back.getWidth());
		setHeight(back.getHeight());
		
		// The head atlas must already be loaded in the shared asset manager, and it is looked up
		// by the character's resource name.
		TextureAtlas atlas = GameStart.getInstance().getManager().get("data/head.atlas", TextureAtlas.class);
		Image head = new Image(atlas.findRegion(charGeneral.getRes()));
		head.setX(20);
		head.setY(12);
		addActor(head);
		
		head.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				openGeneralGrid();
			}
		});
		
		// The labels stack upward from y=9: level first, then rank, then name, each at the
		// previous label's top minus 4 pixels so the lines sit close together.
		Label levelL = new Label("等级: ", skin);
		levelL.setX(head.getX() + head.getWidth() + 10);
		levelL.setY(9);
		addActor(levelL);
		
		levelNL = new Label(charGeneral.getLevel() + "", skin);
		levelNL.setX(levelL.getX() + levelL.getWidth() + 10);
		levelNL.setY(levelL.getY());
		addActor(levelNL);
		
		Label starL = new Label("品级: ", skin);
		starL.setX(levelL.getX());
		starL.setY(levelL.getY() + levelL.getHeight() - 4);
		addActor(starL);
		
		// The rank text comes from the upgrade config entry for this character, and its label
		// style is chosen from that entry's id.
		Upgrade upgrade = ConfigInfo.getInstance().getUpgrade(charGeneral.getUpgrade_id());
		String labelStyleName = GameCommon.getLabelStyleNameByUpgrade(upgrade.getUpgrade_id());
		starNl = new Label(upgrade.getName(), skin.get(labelStyleName, Label.LabelStyle.class));
		starNl.setX(starL.getX() + starL.getWidth() + 10);
		starNl.setY(starL.getY());
		addActor(starNl);
		
		Label nameL = new Label(charGeneral.getName(), skin);
		nameL.setX(levelL.getX());
		nameL.setY(starL.getY() + starL.getHeight() - 4);
		addActor(nameL);
		
		TextButton xiuxing = new TextButton("修行", skin.get("style2", TextButton.TextButtonStyle.class));
		// Right-aligned 20 pixels from the row's right edge and centred vertically in the row.
		xiuxing.setX(getWidth() - xiuxing.getWidth() - 20);
		xiuxing.setY((getHeight() - xiuxing.getHeight()) / 2);
		xiuxing.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				xiuxing();
			}
		});
		addActor(xiuxing);
		
		TextButton upgradeBtn = new TextButton("升阶", skin.get("style2", TextButton.TextButtonStyle.class));
		// Placed 10 pixels to the left of the "修行" button, on the same baseline.
		upgradeBtn.setX(xiuxing.getX() - 10 - upgradeBtn.getWidth());
		upgradeBtn.setY(xiuxing.getY());
		upgradeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				upgrade();
			}
		});
		addActor(upgradeBtn);
	}

	/**
	 * Hands the character to the grid page, which scrolls to that character's page, before opening
	 * it.
	 */
	protected void openGeneralGrid() {
		GeneralGridPage generalGridPage = (GeneralGridPage) GameStart.getInstance().getMainScreen().getPage(GeneralGridPage.class);
		generalGridPage.setGeneral(charGeneral);
		generalGridPage.open();
	}

	/**
	 * Like the other handlers, it sets the character on the page before calling open, so the page
	 * opens already showing this character.
	 */
	protected void upgrade() {
		Gdx.app.log(TAG, "upgrade ");
		UpgradePage upgradePage = (UpgradePage) GameStart.getInstance().getMainScreen().getPage(UpgradePage.class);
		upgradePage.setCharGeneral(charGeneral);
		upgradePage.open();
	}

	protected void xiuxing() {
		Gdx.app.log(TAG, "xiuxing ");
		XiuxingPage xiuxingPage = (XiuxingPage) GameStart.getInstance().getMainScreen().getPage(XiuxingPage.class);
		xiuxingPage.setCharGeneral(charGeneral);
		xiuxingPage.open();
		
	}
}
