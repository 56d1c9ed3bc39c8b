/*
 * Holds one GeneralPage per character inside a paged scroll pane so the player can page through
 * them. updateCharGeneral must run first to build the pages in list order. setGeneral then jumps
 * to a page by that character's position in PlayerInfo's list, so the two lists must be in the
 * same order.
 */
package com.brivato.screens.main.ui.page.general;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.PlayerInfo;
import com.brivato.listeners.CharGeneralListener;
import com.brivato.obj.CharGeneral;
import com.brivato.screens.main.ui.page.MiddleArea;
import com.brivato.xge.rpg.ui.HorizontalGroup;
import com.brivato.xge.rpg.ui.ManneredScrollPane;

import java.util.List;

public class GeneralGridPage extends MiddleArea implements CharGeneralListener {

	private HorizontalGroup hg;
	private ManneredScrollPane pane;

	public GeneralGridPage(Skin skin, float width, float height) {
		super(skin, width, height);
		
		Image topBar = new Image(skin.getDrawable("renwulbbj"));
		topBar.setY(height - 60 - topBar.getHeight());
		addActor(topBar);
		
		pane = new ManneredScrollPane(1, true);
		pane.setWidth(width);
		pane.setHeight(height);
		addActor(pane);
	}

	@Override
	public void updateCharGeneral(List<CharGeneral> charGeneralList) {
		// Existing pages are removed before new ones are added. Each new page gets the full size
		// of this view.
		pane.clear();
		for (CharGeneral one : charGeneralList) {
			GeneralPage generalPage = new GeneralPage(skin, getWidth(), getHeight());
			generalPage.setGeneral(one);
			pane.addActor(generalPage);
		}
		// The pane is laid out right away so the new pages get their positions before any gotoPage
		// call.
		pane.layout();
		pane.invalidate();
	}

	public void setGeneral(CharGeneral charGeneral) {
		List<CharGeneral> charGeneralList = PlayerInfo.getInstance().getCharGeneralList();
		// indexOf returns -1 when the character is not in the player's list, and -1 is passed to
		// gotoPage unchanged.
		int index = charGeneralList.indexOf(charGeneral);
		pane.gotoPage(index);
	}
	
	
}
