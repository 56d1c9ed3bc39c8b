/*
 * Formation page that lists the player's other generals as ForGeneralBar rows in a scroll pane
 * below a header image. openGeneral records which general is to be replaced and rebuilds the rows.
 * A row reads that general back through getCharGeneral when a swap is chosen.
 */
package com.brivato.screens.main.ui.page.formation;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.brivato.PlayerInfo;
import com.brivato.obj.CharGeneral;
import com.brivato.screens.main.ui.page.MiddleArea;

import java.util.List;

public class FormationPage extends MiddleArea{
	private VerticalGroup group;
	private ScrollPane pane;
	private CharGeneral charGeneral;
	
	public FormationPage(Skin skin, float width, float height) {
		super(skin, width, height);
		
		Image im = new Image(skin.getDrawable("renwulbbj"));
		im.setY(height - 60 - im.getHeight());
		addActor(im);
		
		group = new VerticalGroup();
		pane = new ScrollPane(group);
		pane.setHeight(im.getY());
		pane.setWidth(getWidth());
		addActor(pane);
	}
	
	public void openGeneral(CharGeneral charGeneral){
		// Rows are cleared before rebuilding, so each call shows only the current list.
		group.clear();
		this.charGeneral = charGeneral;
		List<CharGeneral> charGeneralList = PlayerInfo.getInstance().getCharGeneralList();
		for(CharGeneral one : charGeneralList){
			// Generals are compared by id, so the selected general never appears in its own list.
			if(charGeneral.getChar_general_id() != one.getChar_general_id()){
				ForGeneralBar bar = new ForGeneralBar(skin, one);
				group.addActor(bar);
			}
		}
	}

	/**
	 * This is null until openGeneral is first called.
	 */
	public CharGeneral getCharGeneral() {
		return charGeneral;
	}
}
