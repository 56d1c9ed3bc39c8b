/*
 * A list row for one General that shows its head image, cost, level requirement and name, with a
 * button for hiring it. The constructor lays out the labels and keeps the ones later restyled in
 * fields; updateCharacters, called as a CharactersListener, turns cost and level red when the
 * player falls short and hides the General's identity until the player is close to its level
 * limit. hire() checks three conditions locally and only then sends request 50, whose reply
 * RenWuPage.process handles.
 */
package com.brivato.screens.main.ui.page.renwu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.GameStart;
import com.brivato.GameURL;
import com.brivato.GlobalValues;
import com.brivato.PlayerInfo;
import com.brivato.listeners.CharactersListener;
import com.brivato.obj.Characters;
import com.brivato.obj.General;
import com.brivato.obj.ProtocolHead;

import java.util.HashMap;

public class GeneralBar extends Group implements CharactersListener{

	private Skin skin;
	
	private Label levelNl;
	
	private Image head;
	
	private General general;
	private Label costL;
	private Label costNL;
	private Label nameL;
	private Label wenhao;
	private Label lunkuo;
	public GeneralBar(Skin skin,General general){
		this.skin=skin;
		this.general=general;
		
		// The background image sets the group's size, so the hire button's position below depends
		// on it.
		Image back=new Image(skin.getDrawable("lbbj"));
		addActor(back);
		
		setWidth(back.getWidth());
		setHeight(back.getHeight());
		
		
		TextureAtlas atlas=GameStart.getInstance().getManager().get("data/head.atlas", TextureAtlas.class);
		
		head=new Image(atlas.findRegion(general.getRes()));
		head.setX(20);
		head.setY(12);
		addActor(head);
		
		// Types other than 1 and 2 leave title null.
		String title=null;
		if(general.getType()==GlobalValues.HONOR_COST_TYPE){
			title="战功消耗: ";
		}else if(general.getType()==GlobalValues.SHARE_COST_TYPE){
			title="分享次数: ";
		}
		costL=new Label(title, skin);
		costL.setX(head.getX()+head.getWidth()+10);
		costL.setY(9);
		addActor(costL);
		
		// The three value labels sit 10 px right of their captions; each caption row sits its
		// label height minus 4 above the last, so from bottom to top the order is cost, level,
		// name.
		costNL=new Label(""+general.getCost(),skin);
		costNL.setX(costL.getX()+costL.getWidth()+10);
		costNL.setY(costL.getY());
		addActor(costNL);
		
		Label levelL=new Label("等级需求: ",skin);
		levelL.setX(costL.getX());
		levelL.setY(costL.getY()+costL.getHeight()-4);
		addActor(levelL);
		
		levelNl=new Label(""+general.getLevel_limit(),skin);
		levelNl.setX(levelL.getX()+levelL.getWidth()+10);
		levelNl.setY(levelL.getY());
		addActor(levelNl);
		
		nameL=new Label(general.getName(),skin);
		nameL.setX(costL.getX());
		nameL.setY(levelL.getY()+levelL.getHeight()-4);
		addActor(nameL);
		
		TextButton hire=new TextButton("招募",skin.get("style2",TextButton.TextButtonStyle.class));
		// The button is kept 20 px from the right edge and centred vertically in the row.
		hire.setX(getWidth()-hire.getWidth()-20);
		hire.setY((getHeight()-hire.getHeight())/2);
		hire.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hire();
			}
		});
		addActor(hire);
		
		// The "?" label is centred over the head; lunkuo sits one text height below it, and both
		// are shown only while the General is hidden.
		wenhao=new Label("?", skin);
		wenhao.setX(head.getX()+(head.getWidth()-wenhao.getTextBounds().width)/2);
		wenhao.setY(head.getY()+(head.getHeight()-wenhao.getTextBounds().height)/2);
		addActor(wenhao);
		
		lunkuo=new Label("轮廓", skin);
		lunkuo.setX(head.getX()+(head.getWidth()-lunkuo.getTextBounds().width)/2);
		lunkuo.setY(wenhao.getY()-wenhao.getTextBounds().height);
		addActor(lunkuo);
		
		
	}
	/**
	 * Each guard toasts a message and returns before any request is built, so a request is sent
	 * only when the General is not already owned, the player's level reaches level_limit, and the
	 * owned list is still smaller than team_size.
	 */
	protected void hire() {
		if(PlayerInfo.getInstance().getCharGeneralByGId(general.getGeneral_id())!=null){
			GameStart.getInstance().toast("您已经招募过这个英雄");
			return;
		}
		if(general.getLevel_limit()>PlayerInfo.getInstance().getCharacters().getLevel()){
			GameStart.getInstance().toast("等级不足，无法招募");
			return;
		}
		if(PlayerInfo.getInstance().getCharGeneralList().size()>=PlayerInfo.getInstance().getCharacters().getTeam_size()){
			GameStart.getInstance().toast("队伍上限不足，无法招募");
			return;
		}
		HashMap<String,String> para=GameURL.createPara();
		para.put("general",""+general.getGeneral_id());
		
		// The 50 passed here is the same protocol number that RenWuPage.process checks when it
		// shows the result.
		GameStart.getInstance().sendRequestAndWait("renwu", para, ProtocolHead.HIRE);
		
	}
	/**
	 * Runs again whenever the player's Characters change, so all three label styles are set from
	 * scratch each time.
	 */
	@Override
	public void updateCharacters(Characters c) {
		if(general.getLevel_limit()>c.getLevel()){
			levelNl.setStyle(skin.get("red",Label.LabelStyle.class));
		}else{
			levelNl.setStyle(skin.get("default",Label.LabelStyle.class));
		}
		
		if(general.getType()==GlobalValues.HONOR_COST_TYPE){
			if(general.getCost()>c.getHonor()){
				costNL.setStyle(skin.get("red",Label.LabelStyle.class));
			}else{
				costNL.setStyle(skin.get("default",Label.LabelStyle.class));
			}
		}else if(general.getType()==GlobalValues.SHARE_COST_TYPE){
			costNL.setStyle(skin.get("red",Label.LabelStyle.class));
		}
		
		// The General stays hidden while the player is at least 5 levels below the limit: with
		// level_limit 15, level 10 gives 15 <= 15 and hides it, while level 11 gives 16 and shows
		// the name and head in full colour.
		if(c.getLevel()+5<=general.getLevel_limit() ){
			nameL.setText("????");
			// Tinting the head to black draws it as a dark shape.
			head.setColor(0,0,0,1);
			wenhao.setVisible(true);
			lunkuo.setVisible(true);
		}else{
			nameL.setText(general.getName());
			head.setColor(1,1,1,1);
			wenhao.setVisible(false);
			lunkuo.setVisible(false);
		}
		
	}

}
