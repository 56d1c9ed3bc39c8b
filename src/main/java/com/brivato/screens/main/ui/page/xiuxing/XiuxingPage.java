/*
 * Shows one general's level and exp next to the player's count of item 15 and a figure taken from
 * GeneralLevel, and sends a xiuxing request on click. Three listener callbacks feed it:
 * updateSundry stores the item count in juanNum, updateCharacters fills the GeneralLevel figure
 * from the character's level, and updateCharGeneral refreshes the shown general. requestXiuxing
 * checks the stored count and then the general's level cap before sending.
 */
package com.brivato.screens.main.ui.page.xiuxing;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.ConfigInfo;
import com.brivato.GameStart;
import com.brivato.GameURL;
import com.brivato.GlobalValues;
import com.brivato.PlayerInfo;
import com.brivato.listeners.CharGeneralListener;
import com.brivato.listeners.CharSundryListener;
import com.brivato.listeners.CharactersListener;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.CharSundry;
import com.brivato.obj.Characters;
import com.brivato.obj.GeneralLevel;
import com.brivato.obj.ProtocolHead;
import com.brivato.obj.Sundry;
import com.brivato.obj.Upgrade;
import com.brivato.screens.main.ui.page.MiddleArea;

import java.util.HashMap;
import java.util.List;

public class XiuxingPage extends MiddleArea implements CharSundryListener , CharactersListener , CharGeneralListener {
	private CharGeneral charGeneral;
	
	private Label nameL;
	private Label levelLNumL;
	private Label sundryNumL;
	private Label tuifeiNumL;
	private Label expNumL;
	
	/**
	 * Holds the count of item 15 and is written only by updateSundry; while it is 0 or less, the
	 * button shows a toast instead of sending.
	 */
	private int juanNum = 0;
	
	public XiuxingPage(Skin skin, float width , float height) {
		super(skin, width , height);
		
		Image bg = new Image(skin.getDrawable("renwulbbj"));
		bg.setY(height - 60 - bg.getHeight());
		addActor(bg);
		
		
		nameL = new Label("" , skin);
		addActor(nameL);
		
		Label levelL = new Label("等级" , skin);
		levelL.setX(10);
		levelL.setY(getHeight() - 200);
		addActor(levelL);
		
		levelLNumL = new Label("1/1" , skin);
		levelLNumL.setX(levelL.getX() + levelL.getWidth() + 20);
		levelLNumL.setY(levelL.getY());
		addActor(levelLNumL);		
		
		// The caption is read from the config at construction, so item 15 must already be loaded
		// when the page is built.
		Sundry sundry = ConfigInfo.getInstance().getSundryBySundryId(GlobalValues.JUAN_ID);
		Label sundryL = new Label(sundry.getName() , skin);
		sundryL.setX(10);
		sundryL.setY(levelL.getY() - levelL.getHeight() - 5);
		addActor(sundryL);
		
		sundryNumL = new Label("0" , skin);
		sundryNumL.setX(sundryL.getX() + sundryL.getWidth() + 20);
		sundryNumL.setY(sundryL.getY());
		addActor(sundryNumL);		
		
		Label tuifeiL = new Label("修行经验 " , skin);
		tuifeiL.setX(10);
		tuifeiL.setY(sundryL.getY() - sundryL.getHeight() - 5);
		addActor(tuifeiL);
		
		tuifeiNumL = new Label("0" , skin);
		tuifeiNumL.setX(tuifeiL.getX() + tuifeiL.getWidth() + 20);
		tuifeiNumL.setY(tuifeiL.getY());
		addActor(tuifeiNumL);		

		Label expL = new Label("英雄经验 " , skin);
		expL.setX(10);
		expL.setY(tuifeiL.getY() - tuifeiL.getHeight() - 5);
		addActor(expL);
		
		expNumL = new Label("0" , skin);
		expNumL.setX(expL.getX() + expL.getWidth() + 20);
		expNumL.setY(expL.getY());
		addActor(expNumL);	
		
		
		TextButton  xiuxingBtn = new TextButton("修行" , skin.get("style1" , TextButton.TextButtonStyle.class));
		xiuxingBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				requestXiuxing();
			}
		});
		// Only X is set, so the button stays at Y 0, bottom right.
		xiuxingBtn.setX(getWidth() - xiuxingBtn.getWidth() - 10);
		addActor(xiuxingBtn);		
		
	}
	
	/**
	 * Two gates are checked in order: the item count, then the level cap from the general's
	 * Upgrade entry. For example, level 40 with a level_limit of 40 is refused with a toast. A
	 * positive count also requires that setCharGeneral has been called, because charGeneral is
	 * read here.
	 */
	protected void requestXiuxing() {
		if(juanNum <= 0)
			GameStart.getInstance().toast("材料不足，得凑");
		else {
			Upgrade upgrade = ConfigInfo.getInstance().getUpgrade(charGeneral.getUpgrade_id());
			if(charGeneral.getLevel() >= upgrade.getLevel_limit()) 
			{
				GameStart.getInstance().toast("等级到头儿拉，先升阶突破");
			}
			else {
				HashMap<String,String> para = GameURL.createPara();
				para.put("gid", "" + charGeneral.getChar_general_id());
				GameStart.getInstance().sendRequestAndWait("xiuxing" , para , ProtocolHead.XIUXING);				
			}
		}
	}

	/**
	 * Only the name, level and exp labels depend on the general; nothing here affects whether a
	 * request may be sent.
	 */
	public void setCharGeneral(CharGeneral charGeneral){
		this.charGeneral = charGeneral;
		nameL.setText(charGeneral.getName());
		levelLNumL.setText( charGeneral.getLevel() + "");
		expNumL.setText( charGeneral.getExp() + "" );	
	}

	@Override
	public void updateSundry(List<CharSundry> sundryList) {
		// The passed list is not used; the count is read from PlayerInfo instead. When no entry
		// exists, juanNum keeps its previous value and that value is shown.
		CharSundry charSundry = PlayerInfo.getInstance().getCharSundryBySundryId(GlobalValues.JUAN_ID);
		if(charSundry != null)
			juanNum = charSundry.getNumber();
		sundryNumL.setText(juanNum + "");
	}

	@Override
	public void updateCharacters(Characters c) {
		// The value depends on the character's level, not the general's, and the GeneralLevel
		// entry is used without a null check.
		GeneralLevel generalLevel = ConfigInfo.getInstance().getGeneralLevel(c.getLevel());
		tuifeiNumL.setText(generalLevel.getTufei() + "");
	}

	@Override
	public void updateCharGeneral(List<CharGeneral> charGeneralList) {
		// As in the upgrade page, this refreshes only an already shown general, matched by
		// char_general_id, and keeps the old data when there is no match.
		if(charGeneral != null)
		{
			for(CharGeneral one: charGeneralList)
			{
				if(one.getChar_general_id() == charGeneral.getChar_general_id())
				{
					setCharGeneral(one);
					break;
				}
			}
		}
	}
}
