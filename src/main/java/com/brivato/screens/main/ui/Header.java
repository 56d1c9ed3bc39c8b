/*
 * Builds the top bar: avatar, name, level, experience and energy bars with their numbers, an
 * energy countdown, and a Flag that drops in from above. The constructor registers the countdown
 * with GameTimer and PlayerInfo, and the Flag with PlayerInfo; Header's own updateCharacters is
 * not registered here. When called, it refreshes name, level and energy. It shows experience as
 * progress within the current level, using thresholds from ConfigInfo.
 */
package com.brivato.screens.main.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.brivato.ConfigInfo;
import com.brivato.PlayerInfo;
import com.brivato.listeners.CharactersListener;
import com.brivato.obj.Characters;
import com.brivato.timer.GameTimer;
import com.brivato.xge.rpg.ui.NumericBar;

/**
 * 头部组
 * 
 */
public class Header extends Group implements CharactersListener {
	private Flag flag;
	private NumericBar expBar;
	private NumericBar energyBar;
	private Label expL;// 经验数值
	private Label energyL;// 体力数值
	private Label nameL;// 名称数值
	private Label levelL;// 等级数值

	/**
	 * Resting y of the flag once its drop animation ends.
	 */
	private float flagDownY;

	public Header(Skin skin) {
		Image back = new Image(skin.getDrawable("topbj"));
		addActor(back);

		setWidth(back.getWidth());
		setHeight(back.getHeight());

		// 头像
		Image icon = new Image(skin.getDrawable("usertx"));
		icon.setX(26);
		icon.setY(124);
		addActor(icon);

		// 名称
		nameL = new Label("漩涡鸣人", skin);
		nameL.setX(icon.getX() + icon.getWidth() + 5);
		nameL.setY(icon.getY());
		addActor(nameL);

		// 等级
		Label levelTitle = new Label("等级:", skin);
		levelTitle.setX(240);
		levelTitle.setY(icon.getY());
		addActor(levelTitle);

		// 等级数值
		levelL = new Label("99", skin);
		levelL.setX(levelTitle.getX() + levelTitle.getWidth() + 5);
		levelL.setY(icon.getY());
		addActor(levelL);

		// 经验
		Label expTitle = new Label("经验:", skin);
		expTitle.setX(23);
		expTitle.setY(78);
		addActor(expTitle);

		expBar = new NumericBar(skin.getDrawable("tiaobj"), skin.getDrawable("jyantiao"),
				260, 0, 50L, 100L, 0f, 1f);
		expBar.setX(93);
		expBar.setY(80);
		addActor(expBar);

		// 经验数值
		expL = new Label("50/100", skin);
		expL.setX(expBar.getX());
		expL.setY(expBar.getY() - 1);
		// The label is stretched to the bar's width so the centered text lands in the middle of
		// the bar.
		expL.setWidth(expBar.getWidth());
		expL.setAlignment(Align.center);// 居中
		addActor(expL);

		// 体力
		Label energyTitle = new Label("体力:", skin);
		energyTitle.setX(expTitle.getX());
		energyTitle.setY(30);
		addActor(energyTitle);

		energyBar = new NumericBar(skin.getDrawable("tiaobj"), skin.getDrawable("tili"),
				175, 0, 50L, 100L, 0f, 1f);
		energyBar.setX(expBar.getX());
		energyBar.setY(33);
		addActor(energyBar);

		// 精力倒计时
		JingLiCdLabel cdLabel = new JingLiCdLabel(skin);
		// Centers the countdown over the energy bar: a 175-wide bar at x 93 and a 45-wide label
		// give 93 + 65 = 158.
		cdLabel.setX(energyBar.getX() + (energyBar.getWidth() - cdLabel.getWidth()) / 2);
		cdLabel.setY(energyBar.getY() - 1);
		// The three registrations that follow feed this label timer ticks, character changes and
		// cd lists.
		addActor(cdLabel);
		// 添加时间监听器
		GameTimer.getInstance().addListener(cdLabel);
		// 添加用户信息监听器
		PlayerInfo.getInstance().addCharactersListener(cdLabel);
		//  添加cd监听器
		PlayerInfo.getInstance().addCdListener(cdLabel);

		// 体力数值
		energyL = new Label("50/100", skin);
		energyL.setX(energyBar.getX() + energyBar.getWidth() + 5);
		energyL.setY(energyBar.getY());
		addActor(energyL);

		// 旗帜
		flag = new Flag(skin);
		flag.setX(getWidth() - flag.getWidth());
		// The flag starts with its bottom 20 units below the header top and ends with its top 20
		// units above it; for a 200-high header and a 150-high flag, y goes from 180 to 70 over
		// one second with a bounce.
		flagDownY = getHeight() - flag.getHeight() + 20;
		flag.setY(getHeight() - 20);
		addActor(flag);
		// 从上往下移动
		flag.addAction(Actions.sequence(Actions.moveTo(flag.getX(), flagDownY, 1,
				Interpolation.bounceOut)));

		// 添加用户信息监听器
		PlayerInfo.getInstance().addCharactersListener(flag);

	}

	@Override
	public void updateCharacters(Characters c) {
		nameL.setText(c.getChar_name());

		levelL.setText("" + c.getLevel());
		energyL.setText(c.getEnergy() + "/" + c.getMax_energy());
		energyBar.setStatusAndBase(c.getEnergy(), c.getMax_energy());

		int curLevel = c.getLevel();
		int nextLevel = curLevel + 1;
		int curLevelExp = ConfigInfo.getInstance().getGeneralLevel(curLevel).getExp();
		int nextLevelExp = ConfigInfo.getInstance().getGeneralLevel(nextLevel).getExp();

		// Experience is shown relative to the current level's threshold; level 5 at 1000, level 6
		// at 1500 and exp 1200 give 200/500.
		expBar.setStatusAndBase(c.getExp() - curLevelExp, (nextLevelExp - curLevelExp));
		expL.setText((c.getExp() - curLevelExp) + "/" + (nextLevelExp - curLevelExp));

	}

}
