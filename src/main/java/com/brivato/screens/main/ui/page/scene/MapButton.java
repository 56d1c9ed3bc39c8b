/*
 * A TextButton that also carries the MapObj it stands for, so ScenePage can compare map ids when
 * it enables map tabs.
 */
package com.brivato.screens.main.ui.page.scene;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.brivato.obj.MapObj;

public class MapButton extends TextButton {

	private MapObj map;
	public MapButton(String text, TextButtonStyle style) {
		super(text, style);
	}
	public void setMap(MapObj map){
		this.map=map;
	}
	public MapObj getMap(){
		return map;
	}
	
}
