/*
 * A strip of grade markers for one scene: C, B and A flags placed left to right 7 px apart, plus
 * an S flag and a BOSS label. The S flag and the BOSS label keep the default position, the same
 * one as the C flag. setStatus shows the layout for the scene type and lights flags from the
 * player's saved status for that scene. SceneBar reuses one StatusBar when it is rebound, so every
 * call sets visibility again.
 */
package com.brivato.screens.main.ui.page.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.GlobalValues;
import com.brivato.PlayerInfo;
import com.brivato.obj.SceneObj;

public class StatusBar extends Group{
	
	private LittleFlag c;
	private LittleFlag s;
	private Label boss;
	private LittleFlag b;
	private LittleFlag a;
	private Skin skin;
	public StatusBar(Skin skin){
		this.skin=skin;
		c=new LittleFlag(skin,1);
		addActor(c);
		
		s=new LittleFlag(skin,4);
		addActor(s);
		
		boss=new Label("BOSS", skin);
		boss.setFontScale(1.5f);
		addActor(boss);
		
		b=new LittleFlag(skin,2);
		b.setX(c.getX()+c.getWidth()+7);
		addActor(b);
		
		a=new LittleFlag(skin, 3);
		a.setX(b.getX()+b.getWidth()+7);
		addActor(a);
		
	}

	public void setStatus(SceneObj sceneObj) {
		// Type 2 scenes show only the BOSS label, with no grade flags.
		if(sceneObj.getType()==GlobalValues.SCENE_TYPE_BOSS){
			s.setVisible(false);
			boss.setVisible(true);
			c.setVisible(false);
			b.setVisible(false);
			a.setVisible(false);
		}else if(sceneObj.getType()==GlobalValues.SCENE_TYPE_HIDE){
			s.setVisible(true);
			boss.setVisible(false);
			c.setVisible(false);
			b.setVisible(false);
			a.setVisible(false);
			// For type 3 the S flag is grey at status 0 and lit at status 1. Any other status
			// leaves it in the state it had before.
			switch(PlayerInfo.getInstance().getCharSceneStatus(sceneObj.getScene_id())){
			case 0:
				s.setOff();
				break;
			case 1:
				s.setOn();
				break;
			}
		}else if(sceneObj.getType()==GlobalValues.SCENE_TYPE_NORMAL){
			s.setVisible(false);
			boss.setVisible(false);
			c.setVisible(true);
			b.setVisible(true);
			a.setVisible(true);
			// For type 1 the status counts how many of C, B and A are lit, in that order: status 2
			// lights C and B and leaves A grey. A status outside 0 to 3 leaves all three flags as
			// they were.
			switch(PlayerInfo.getInstance().getCharSceneStatus(sceneObj.getScene_id())){
			case 0:
				c.setOff();
				b.setOff();
				a.setOff();
				break;
			case 1:
				c.setOn();
				b.setOff();
				a.setOff();
				break;
			case 2:
				c.setOn();
				b.setOn();
				a.setOff();
				break;
			case 3:
				c.setOn();
				b.setOn();
				a.setOn();
				break;
			}
		}
	}
	
	
}
