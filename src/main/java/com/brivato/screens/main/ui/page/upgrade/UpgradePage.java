/*
 * Shows what one CharGeneral needs to reach its next upgrade tier, and sends the upgrade request
 * once every need is met. The constructor lays out a fixed column of caption and count labels
 * once. setCharGeneral then fills them from three sources: the general itself, the Upgrade config
 * entry for its upgrade_id, and the player's silver and item counts. It records in conditionOk
 * whether every check passed; the button handler reads that flag, and updateCharGeneral re-runs
 * setCharGeneral when a new general list arrives.
 */
package com.brivato.screens.main.ui.page.upgrade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.ConfigInfo;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.GameURL;
import com.brivato.PlayerInfo;
import com.brivato.listeners.CharGeneralListener;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.CharSundry;
import com.brivato.obj.ProtocolHead;
import com.brivato.obj.Sundry;
import com.brivato.obj.Upgrade;
import com.brivato.screens.main.ui.page.MiddleArea;

import java.util.HashMap;
import java.util.List;

public class UpgradePage extends  MiddleArea implements CharGeneralListener {
	private CharGeneral charGeneral;
	private Label nameL;
	private Label silverL , silverLNumL;
	private Label levelLNumL;
	private Label gradeLNumL;
	private Label sundry1L , sundry1NumL;
	private Label sundry2L , sundry2NumL;
	
	private Label sundry3L , sundry3NumL;	
	private Label sundry4L , sundry4NumL;
	private Label sundry5L , sundry5NumL;
	
	/**
	 * Set true at the start of setCharGeneral and cleared by any unmet requirement, then read by
	 * requestUpgrade; it stays false until the first setCharGeneral call, so a click before a
	 * general is shown only toasts.
	 */
	private boolean conditionOk = false;
	
	public UpgradePage(Skin skin, float width , float height) {
		super(skin, width , height);
		
		Image bg = new Image(skin.getDrawable("renwulbbj"));
		// The background's top edge sits 60 units below the page's top.
		bg.setY(height - 60 - bg.getHeight());
		addActor(bg);
		
		nameL = new Label("", skin);
		addActor(nameL);
		

		silverL = new Label("银币" , skin);
		silverL.setX(10);
		// Rows stack downward from 200 units below the top: each caption sits its own height plus
		// 5 below the one above, and each count label starts 20 units right of its caption's end.
		silverL.setY(getHeight() - 200);
		addActor(silverL);
		
		silverLNumL = new Label("1/1" , skin);
		silverLNumL.setX(silverL.getX() + silverL.getWidth() + 20);
		silverLNumL.setY(silverL.getY());
		addActor(silverLNumL);
		
		Label levelL = new Label("等级" , skin);
		levelL.setX(10);
		levelL.setY(silverL.getY() - silverL.getHeight() - 5);
		addActor(levelL);
		
		levelLNumL = new Label("1/1" , skin);
		levelLNumL.setX(levelL.getX() + levelL.getWidth() + 20);
		levelLNumL.setY(levelL.getY());
		addActor(levelLNumL);		

		Label gradeL = new Label("品阶" , skin);
		gradeL.setX(10);
		gradeL.setY(levelL.getY() - levelL.getHeight() - 5);
		addActor(gradeL);
		
		gradeLNumL = new Label("新丁" , skin);
		gradeLNumL.setX(gradeL.getX() + gradeL.getWidth() + 20);
		gradeLNumL.setY(gradeL.getY());
		addActor(gradeLNumL);	
		
		sundry1L = new Label("需求物品1" , skin);
		sundry1L.setX(10);
		sundry1L.setY(gradeL.getY() - gradeL.getHeight() - 5);
		addActor(sundry1L);
		
		sundry1NumL = new Label("1/1" , skin);
		sundry1NumL.setX(sundry1L.getX() + sundry1L.getWidth() + 20);
		sundry1NumL.setY(sundry1L.getY());
		addActor(sundry1NumL);			
		
		
		sundry2L = new Label("需求物品2" , skin);
		sundry2L.setX(10);
		sundry2L.setY(sundry1L.getY() - sundry1L.getHeight() - 5);
		addActor(sundry2L);
		
		sundry2NumL = new Label("1/1" , skin);
		sundry2NumL.setX(sundry2L.getX() + sundry2L.getWidth() + 20);
		sundry2NumL.setY(sundry2L.getY());
		addActor(sundry2NumL);	
		
		
		sundry3L = new Label("需求物品3" , skin);
		sundry3L.setX(10);
		sundry3L.setY(sundry2L.getY() - sundry2L.getHeight() - 5);
		addActor(sundry3L);
		
		sundry3NumL = new Label("1/1" , skin);
		sundry3NumL.setX(sundry3L.getX() + sundry3L.getWidth() + 20);
		sundry3NumL.setY(sundry3L.getY());
		addActor(sundry3NumL);			
		
		
		sundry4L = new Label("需求物品4" , skin);
		sundry4L.setX(10);
		sundry4L.setY(sundry3L.getY() - sundry3L.getHeight() - 5);
		addActor(sundry4L);
		
		sundry4NumL = new Label("1/1" , skin);
		sundry4NumL.setX(sundry4L.getX() + sundry4L.getWidth() + 20);
		sundry4NumL.setY(sundry4L.getY());
		addActor(sundry4NumL);			
		
		
		sundry5L = new Label("需求物品5" , skin);
		sundry5L.setX(10);
		sundry5L.setY(sundry4L.getY() - sundry4L.getHeight() - 5);
		addActor(sundry5L);
		
		sundry5NumL = new Label("1/1" , skin);
		sundry5NumL.setX(sundry5L.getX() + sundry5L.getWidth() + 20);
		sundry5NumL.setY(sundry5L.getY());
		addActor(sundry5NumL);			
		
		// Skin.get looks the button style up by name and throws if the skin has no such style.
		TextButton  upgradeBtn = new TextButton("升阶" , skin.get("style1" , TextButton.TextButtonStyle.class));
		upgradeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				requestUpgrade();
			}
		});
		// Only X is set, so the button keeps Y at 0 and sits at the bottom right of the page.
		upgradeBtn.setX(getWidth() - upgradeBtn.getWidth() - 10);
		addActor(upgradeBtn);
		
		
		
	}
	
	/**
	 * Trusts the flag from the latest setCharGeneral rather than rechecking; when it is set, the
	 * request carries the general's id as gid.
	 */
	protected void requestUpgrade() {
		if(!conditionOk)
			GameStart.getInstance().toast("东西不够，得凑");
		else {
			HashMap<String,String> para = GameURL.createPara();
			para.put("gid", "" + charGeneral.getChar_general_id());
			GameStart.getInstance().sendRequestAndWait("upgrade" , para , ProtocolHead.UPGRADE);		
		}
	}

	/**
	 * Resetting the flag first means the checks below can only clear it, so each call recomputes
	 * it from scratch for the given general.
	 */
	public void setCharGeneral(CharGeneral charGeneral){
		conditionOk = true;
		
		this.charGeneral = charGeneral;
		nameL.setText(charGeneral.getName());
		
		int upgrade_id = charGeneral.getUpgrade_id();
		Gdx.app.log(TAG, "upgrade_id " + upgrade_id);
		// The Upgrade entry is used without a null check, so upgrade_id must exist in the config.
		Upgrade upgrade = ConfigInfo.getInstance().getUpgrade(upgrade_id);
		
		gradeLNumL.setText(upgrade.getName());
		// The tier label's style name is derived from the upgrade id and then fetched from the
		// skin.
		String styleName = GameCommon.getLabelStyleNameByUpgrade(upgrade.getUpgrade_id());
		gradeLNumL.setStyle(skin.get(styleName , Label.LabelStyle.class));
		
		// A next value of 0 means there is no further tier: the else branch puts a message in the
		// first item row, hides the other shown rows and leaves conditionOk false, so the button
		// only toasts.
		if(upgrade.getNext() != 0)
		{
			sundry1NumL.setVisible(true);
			
			// 升阶银币
			int charSilver = PlayerInfo.getInstance().getCharacters().getSilver();
			int upgradeSilver = upgrade.getSilver();
			silverLNumL.setText(charSilver + "/" + upgradeSilver);		
			// Example: with 500 silver against a cost of 800 the label reads 500/800 in the
			// default style and blocks the upgrade; with 800 or more it turns green.
			if(charSilver >= upgradeSilver)			
				styleName = "green";
			else 
			{
				styleName = "default";
				conditionOk = false;
			}	
			silverLNumL.setStyle(skin.get(styleName , Label.LabelStyle.class));
			
			// 等级
			levelLNumL.setText(charGeneral.getLevel() + "/" + upgrade.getLevel_limit());
			// The general's level must reach level_limit; level 30 against a limit of 30 passes.
			if(charGeneral.getLevel() >= upgrade.getLevel_limit())
				styleName = "green";
			else {
				styleName = "default";
				conditionOk = false;
			}
			levelLNumL.setStyle(skin.get(styleName , Label.LabelStyle.class));
					
			// 材料1
			if(upgrade.getSundry1_num() > 0)
			{
				sundry1L.setVisible(true);
				sundry1NumL.setVisible(true);

				Sundry sundry = ConfigInfo.getInstance().getSundryBySundryId(upgrade.getSundry1());
				sundry1L.setText(sundry.getName());
				CharSundry charSundry = PlayerInfo.getInstance().getCharSundryBySundryId(sundry.getSundry_id());
				int charSundry1Num = charSundry != null ? charSundry.getNumber() : 0;
				if(charSundry != null && charSundry.getNumber() >= upgrade.getSundry1_num())
				{
					styleName = "green";
				}
				else {
					styleName = "default";
					conditionOk = false;
				}
				sundry1NumL.setText(charSundry1Num + "/" + upgrade.getSundry1_num());
				sundry1NumL.setStyle(skin.get(styleName , Label.LabelStyle.class));
			}
			else{
				sundry1L.setVisible(false);
				sundry1NumL.setVisible(false);			
			}
			
			// Same check as slot 1, applied to the second required item.
			if(upgrade.getSundry2_num() > 0)
			{
				sundry2L.setVisible(true);
				sundry2NumL.setVisible(true);

				Sundry sundry = ConfigInfo.getInstance().getSundryBySundryId(upgrade.getSundry2());
				sundry2L.setText(sundry.getName());
				CharSundry charSundry = PlayerInfo.getInstance().getCharSundryBySundryId(sundry.getSundry_id());
				int charSundry2Num = charSundry != null ? charSundry.getNumber() : 0;
				if(charSundry != null && charSundry.getNumber() >= upgrade.getSundry2_num())
				{
					styleName = "green";
				}
				else {
					styleName = "default";
					conditionOk = false;
				}
				sundry2NumL.setText(charSundry2Num + "/" + upgrade.getSundry2_num());
				sundry2NumL.setStyle(skin.get(styleName , Label.LabelStyle.class));
			}
			else{
				sundry2L.setVisible(false);
				sundry2NumL.setVisible(false);			
			}
			
			// Same check as slot 1, applied to the third required item.
			if(upgrade.getSundry3_num() > 0)
			{
				sundry3L.setVisible(true);
				sundry3NumL.setVisible(true);

				Sundry sundry = ConfigInfo.getInstance().getSundryBySundryId(upgrade.getSundry3());
				sundry3L.setText(sundry.getName());
				CharSundry charSundry = PlayerInfo.getInstance().getCharSundryBySundryId(sundry.getSundry_id());
				int charSundry3Num = charSundry != null ? charSundry.getNumber() : 0;
				if(charSundry != null && charSundry.getNumber() >= upgrade.getSundry3_num())
				{
					styleName = "green";
				}
				else {
					styleName = "default";
					conditionOk = false;
				}
				sundry3NumL.setText(charSundry3Num + "/" + upgrade.getSundry3_num());
				sundry3NumL.setStyle(skin.get(styleName , Label.LabelStyle.class));
			}
			else{
				sundry3L.setVisible(false);
				sundry3NumL.setVisible(false);			
			}
			
			// Upgrade entries are read for three item slots only, so rows 4 and 5 are always
			// hidden on this path.
			sundry4L.setVisible(false);
			sundry4NumL.setVisible(false);
			sundry5L.setVisible(false);
			sundry5NumL.setVisible(false);
		}
		else {
			sundry1L.setText("你到头儿拉～～");
			sundry1L.setVisible(true);
			sundry1NumL.setVisible(false);
			sundry2L.setVisible(false);
			sundry2NumL.setVisible(false);
			
			sundry3L.setVisible(false);
			sundry3NumL.setVisible(false);
			sundry4L.setVisible(false);
			sundry4NumL.setVisible(false);
			sundry5L.setVisible(false);
			sundry5NumL.setVisible(false);
			conditionOk = false;
		}
	}

	@Override
	public void updateCharGeneral(List<CharGeneral> charGeneralList) {
		// Refreshes only when a general is already shown. The list is searched by char_general_id,
		// and the first match replaces the held object and redraws every label. If no entry
		// matches, the page keeps its old data.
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
