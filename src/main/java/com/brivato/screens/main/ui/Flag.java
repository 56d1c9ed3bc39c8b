/*
 * Builds a panel of three icon-and-number rows over a background image and refreshes the numbers
 * whenever character data changes. The group takes its size from the background so a parent can
 * place it. As a CharactersListener, updateCharacters rewrites the labels with honor, silver and
 * gold.
 */
package com.brivato.screens.main.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.GameCommon;
import com.brivato.listeners.CharactersListener;
import com.brivato.obj.Characters;

/**
 * 用户信息旗帜
 * 
 */
public class Flag extends Group implements CharactersListener {
	private Skin skin;
	private Label chengjiuL;
	private Label silverL;
	private Label goldL;

	public Flag(Skin skin) {
		this.skin = skin;

		Image flag = new Image(skin.getDrawable("userxinxibj"));
		addActor(flag);

		// The group's size comes from the background, so callers such as Header can align the
		// whole flag using getWidth and getHeight.
		setWidth(flag.getWidth());
		setHeight(flag.getHeight());

		// 第一个图片
		Image icon1 = new Image(skin.getDrawable("chengjiuicon"));
		icon1.setX(55);
		icon1.setY(45);
		addActor(icon1);

		chengjiuL = new Label(GameCommon.joinComma(122001), skin.get(
				"purple", Label.LabelStyle.class));
		// The value sits 10 units right of the icon; a 30-wide icon at x 55 puts the label at 95.
		chengjiuL.setX(icon1.getX() + icon1.getWidth() + 10);
		chengjiuL.setY(icon1.getY());
		addActor(chengjiuL);

		// 第二个图片
		Image icon2 = new Image(skin.getDrawable("yinbi"));
		icon2.setX(icon1.getX());
		// Scene2d y grows upward, so each later row sits 5 units above the previous icon.
		icon2.setY(icon1.getY() + icon1.getHeight() + 5);
		addActor(icon2);

		silverL = new Label(GameCommon.joinComma(122002),
				skin);
		silverL.setX(chengjiuL.getX());
		silverL.setY(icon2.getY());
		addActor(silverL);

		// 第三个图片
		Image icon3 = new Image(skin.getDrawable("jinbi"));
		icon3.setX(icon2.getX());
		icon3.setY(icon2.getY() + icon2.getHeight() + 5);
		addActor(icon3);

		goldL = new Label(GameCommon.joinComma(122003), skin.get(
				"brown", Label.LabelStyle.class));
		goldL.setX(chengjiuL.getX());
		goldL.setY(icon3.getY());
		addActor(goldL);

	}

	@Override
	public void updateCharacters(Characters c) {
		// The labels fill in order from the bottom row up: honor, then silver, then gold.
		chengjiuL.setText(GameCommon.joinComma(c.getHonor()));
		silverL.setText(GameCommon.joinComma(c.getSilver()));
		goldL.setText(GameCommon.joinComma(c.getGold()));

	}

}
