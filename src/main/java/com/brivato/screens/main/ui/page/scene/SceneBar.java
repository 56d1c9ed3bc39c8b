/*
 * A row for one scene. It shows a status image, grade flags from a StatusBar, the scene name and
 * its stamina cost. The constructor builds the actors and then calls setScene, which can later
 * bind the same row to another SceneObj. Binding restarts the status image: it pulses only when
 * the scene is the player's current scene.
 */
package com.brivato.screens.main.ui.page.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.PlayerInfo;
import com.brivato.obj.SceneObj;

public class SceneBar extends Group{

	private SceneObj sceneObj;
	private Skin skin;
	private Label nameL;
	private StatusBar statusBar;
	private Image statusImg;

	public SceneBar(Skin skin,SceneObj one){
		this.skin=skin;
		
		Image back=new Image(skin.getDrawable("lbbj"));
		addActor(back);
		
		setWidth(back.getWidth());
		setHeight(back.getHeight());
		
		statusImg=new Image(skin.getDrawable("lbnew"));
		statusImg.setX(30);
		statusImg.setY(70);
		// The origin is set to the centre so the pulse scales around the middle and not the
		// bottom-left corner.
		statusImg.setOrigin(statusImg.getWidth()/2, statusImg.getHeight()/2);
		addActor(statusImg);
		
		statusBar=new StatusBar(skin);
		statusBar.setX(statusImg.getX()+statusImg.getWidth()+10);
		statusBar.setY(statusImg.getY()-15);
		addActor(statusBar);
		
		nameL=new Label("测试",skin);
		nameL.setX(statusImg.getX()+10);
		nameL.setY(18);
		nameL.setFontScale(2);
		addActor(nameL);
		
		// The cost label is built from the first scene only; setScene does not change it.
		Label costL=new Label("体力:"+one.getCost(), skin.get("green",Label.LabelStyle.class));
		costL.setX(getWidth()-costL.getWidth()-40);
		costL.setY(40);
		addActor(costL);
		
		setScene(one);
	}
	
	public void setScene(SceneObj sceneObj) {
		this.sceneObj=sceneObj;
		// Old actions are cleared first, so rebinding never stacks a second forever-pulse or
		// leaves one running on a scene that is no longer current.
		statusImg.clearActions();
		if(sceneObj.getScene_id()==PlayerInfo.getInstance().getCharScene().getScene_id()){
			statusImg.setDrawable(skin.getDrawable("lbnew"));
			// One pulse cycle grows to 1.1 over 0.3 s, shrinks back over 0.3 s and then waits 1 s,
			// for 1.6 s per loop.
			statusImg.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f),Actions.scaleTo(1, 1, 0.3f),Actions.delay(1))));
		}else{
			statusImg.setDrawable(skin.getDrawable("lbclear"));
		}
		
		nameL.setText(sceneObj.getScene_name());
		statusBar.setStatus(sceneObj);
	}
	
	
}
