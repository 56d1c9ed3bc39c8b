/*
 * A small grade badge: type 1 to 4 picks the drawable "c", "b", "a" or "s" and draws the matching
 * capital letter centred on it. setOn and setOff switch between that coloured drawable and the
 * grey "hui" one, so StatusBar can light or dim grades without building new badges.
 */
package com.brivato.screens.main.ui.page.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class LittleFlag extends Group{
	
	private Skin skin;
	private Image flag;
	private String drawableName;

	public LittleFlag(Skin skin,int type){
		this.skin=skin;
		String zimu=null;
		switch(type){
		// A type outside 1 to 4 leaves both drawableName and zimu null.
		case 1:
			drawableName="c";
			zimu="C";
			break;
		case 2:
			drawableName="b";
			zimu="B";
			break;
		case 3:
			drawableName="a";
			zimu="A";
			break;
		case 4:
			drawableName="s";
			zimu="S";
			break;
		}
		
		flag=new Image(skin.getDrawable(drawableName));
		addActor(flag);
		
		setWidth(flag.getWidth());
		setHeight(flag.getHeight());
		Label zimuL=new Label(zimu, skin);
		zimuL.setFontScale(1.5f);
		// The letter is drawn at 1.5 times scale and centred on the flag, then nudged 2 px right
		// and 4 px down.
		zimuL.setX((flag.getWidth()-zimuL.getTextBounds().width)/2+2);
		zimuL.setY((flag.getHeight()-zimuL.getTextBounds().height)/2-4);
		addActor(zimuL);
		
	}
	
	public void setOn(){
		flag.setDrawable(skin.getDrawable(drawableName));
	}
	
	public void setOff(){
		flag.setDrawable(skin.getDrawable("hui"));
	}
	
	
}
