/*
 * A scene-selection page with a scrolling strip of map tabs across the top and a scrolling column
 * of SceneBar rows below. The tabs are grouped so only one is checked; they start disabled and
 * updateCharScene enables them as the player's map progress allows. Choosing an enabled tab calls
 * update, which rebuilds the rows through updateMission and slides them in with showAnimation;
 * close slides them out. mapId remembers the map last shown, so open can rebuild it with fresh
 * progress.
 */
package com.brivato.screens.main.ui.page.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.brivato.AudioManager;
import com.brivato.ConfigInfo;
import com.brivato.GameStart;
import com.brivato.GlobalValues;
import com.brivato.PlayerInfo;
import com.brivato.listeners.CharSceneListener;
import com.brivato.obj.CharScene;
import com.brivato.obj.MapObj;
import com.brivato.obj.SceneObj;
import com.brivato.screens.main.ui.page.MiddleArea;
import com.brivato.screens.main.ui.page.prepare.PreparePage;
import com.brivato.xge.rpg.ui.HorizontalGroup;

import java.util.List;

public class ScenePage extends MiddleArea implements CharSceneListener{
	
	private VerticalGroup group;
	private ScrollPane pane;
	private int mapId;
	/**
	 * Offset in pixels that rows start from and slide by; origX holds the laid-out x of a row,
	 * with 0 meaning it has not been captured yet.
	 */
	private final float xm=100;
	private float origX;
	private ButtonGroup mapBtnGroup;
	public ScenePage(Skin skin, float width, float height) {
		super(skin, width, height);
		origX=0;//初始化x坐标
		Image topBar=new Image(skin.getDrawable("renwulbbj"));
		topBar.setY(height-60-topBar.getHeight());
		addActor(topBar);
		
		//顶部的地图
		HorizontalGroup hg=new HorizontalGroup();
		mapBtnGroup=new ButtonGroup();
		boolean first=true;
		for(MapObj map:ConfigInfo.getInstance().getMapTempList()){
			final MapButton mapB=new MapButton(map.getMap_name(),skin.get("style1-check",TextButton.TextButtonStyle.class));
			// The ClickListener below reads the disabled flag itself and toasts a message for a
			// locked map instead of switching to it.
			mapB.setDisabled(true);
			mapB.setMap(map);
			hg.addActor(mapB);
			mapBtnGroup.add(mapB);
			if(first){
				mapB.setChecked(true);
				first=false;
			}
			mapB.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if(mapB.isDisabled()){
						GameStart.getInstance().toast("关卡未开启，不过看不出来，缺少资源");
					}else{
						update(map);
					}
				}
			});
		}
		ScrollPane scrollPane=new ScrollPane(hg);
		scrollPane.setX(topBar.getX()+10);
		scrollPane.setY(topBar.getY());
		scrollPane.setWidth(topBar.getWidth()-10);
		scrollPane.setHeight(topBar.getHeight());
		addActor(scrollPane);
		
		//列表
		group=new VerticalGroup();
		pane=new ScrollPane(group);
		pane.setHeight(topBar.getY());
		pane.setWidth(getWidth());
		addActor(pane);
		// The first list is always built for map id 1.
		updateMission(1);
	}

	protected void update(MapObj map) {
		Gdx.app.log(TAG, "update(MapObj map) ");
		updateMission(map.getMap_id());
		showAnimation();
		
	}
	@Override
	public boolean open() {
		Gdx.app.log(TAG,"");
		// mapId is set by every updateMission call, so once the constructor has run, reopening
		// rebuilds the list for the last map shown.
		if(mapId!=0){
			this.updateMission(mapId);
		}
		return super.open();
	}
	@Override
	public void showAnimation() {
		setVisible(true);
		
		// Validating the group and pane first lays out the rows, so getX returns their real
		// positions before they are moved.
		group.validate();
		pane.validate();
		SnapshotArray<Actor> actors=group.getChildren();
		int index=0;
		for(Actor one:actors){
			if(one instanceof SceneBar){
				if(origX==0){
					origX=one.getX();
				}
				// Row i starts 100 + 50*i px right of origX and, after 0.02*i s, moves back left
				// by the same amount over 0.1 + 0.05*i s. For i = 2 it starts at origX + 200,
				// waits 0.04 s and moves -200 over 0.2 s, so rows further down arrive later.
				one.setX(origX+xm+index*50);
				one.addAction(Actions.sequence(
						Actions.delay(index*0.02f),
						Actions.moveBy(-(index*50+xm), 0, 0.1f+index*0.05f)
						));
				index++;
			}
		}
	}
	@Override
	public float close(){
		SnapshotArray<Actor> actors=group.getChildren();
		int index=0;
		for(Actor one:actors){
			if(one instanceof SceneBar){
				Gdx.app.log(TAG, "MissionBar "+one.getX());
				one.addAction(Actions.sequence(
						Actions.delay(index*0.02f),
						Actions.moveBy(xm+(actors.size-index)*50, 0, 0.1f+index*0.05f)
						));
				index++;
			}
		}
		return super.close();
		
	}
	protected void preMission(SceneObj one) {
		Gdx.app.log(TAG,"preMission "+one.getScene_id());
		AudioManager.getInstance().playClick();
		AudioManager.getInstance().playClick();
		// Hands the chosen scene to the PreparePage taken from the main screen and opens it.
		final PreparePage preparePage=(PreparePage) GameStart.getInstance().getMainScreen().getPage(PreparePage.class);
		preparePage.setMission(one);
		preparePage.open();
		
	}
	public void updateMission(int mapId) {
		Gdx.app.log(TAG,"updateMission "+mapId);
		this.mapId=mapId;
		final List<SceneObj> missionList=ConfigInfo.getInstance().getSceneTempList(mapId);
		
		Gdx.app.log(TAG, "updateMission "+missionList.size());
		// The list is rebuilt from scratch on every call; each call makes new SceneBar rows.
		group.clear();
		boolean hideShow=true;
		// Scenes are walked in list order, and the walk stops at the first scene whose id is past
		// the player's current scene.
		for(final SceneObj one:missionList){
			//如果大于玩家当前的关卡id，则不显示
			if(one.getScene_id()>PlayerInfo.getInstance().getCharScene().getScene_id()){
				break;
			}
			if(one.getType()==GlobalValues.SCENE_TYPE_HIDE&&hideShow==false){
				break;
			}
			
			SceneBar bar=new SceneBar(skin,one);
			bar.setX(xm);
			bar.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					preMission(one);
				}
			});
			// Inserting at index 0 puts later scenes above earlier ones in the column.
			group.addActorAt(0, bar);
			
			
			int sceneStatus=PlayerInfo.getInstance().getCharSceneStatus(one.getScene_id());
			// The first unfinished scene is still added. A type 1 scene counts as unfinished below
			// status 3, a type 2 scene below status 1. After that, the next type 3 scene stops the
			// walk. Example: scene 1 (type 1, status 3) is added, scene 2 (type 1, status 1) is
			// added and clears hideShow, then scene 3 (type 3) breaks, so the column shows 2 above
			// 1.
			if(hideShow){
				if(one.getType()==GlobalValues.SCENE_TYPE_NORMAL&&sceneStatus!=3){
					hideShow=false;
					continue;
				}
				if(one.getType()==GlobalValues.SCENE_TYPE_BOSS&&sceneStatus!=1){
					hideShow=false;
					continue;
				}
			}
		}
	}
	@Override
	public void updateCharScene(CharScene charScene) {
		// Buttons are enabled in group order until one has a map id above the player's current map
		// id. Every button after that one stays as it was, even if its id is lower.
		for(Button btn:mapBtnGroup.getButtons()){
			Gdx.app.log(TAG,"PlayerInfo.getInstance().getCharScene().getMap_id() "+PlayerInfo.getInstance().getCharScene().getMap_id());
			Gdx.app.log(TAG,"((MapButton)btn).getMap().getMap_id() "+((MapButton)btn).getMap().getMap_id());
			if(((MapButton)btn).getMap().getMap_id()>PlayerInfo.getInstance().getCharScene().getMap_id()){
				break;
			}
			btn.setDisabled(false);
		}
		
	}

}
