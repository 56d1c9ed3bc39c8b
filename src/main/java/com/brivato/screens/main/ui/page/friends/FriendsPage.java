/*
 * Shows the player's characters as a vertical, scrollable list of CharGeneralBar rows below a
 * fixed top bar. As a CharGeneralListener it rebuilds every row each time a new character list
 * arrives.
 */
package com.brivato.screens.main.ui.page.friends;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.brivato.listeners.CharGeneralListener;
import com.brivato.obj.CharGeneral;
import com.brivato.screens.main.ui.page.MiddleArea;

import java.util.List;

/*
 * 好友界面
 */
public class FriendsPage extends MiddleArea implements CharGeneralListener {

	private VerticalGroup group;
	private ScrollPane pane;

	public FriendsPage(Skin skin, float width, float height) {
		super(skin, width, height);
		
		Image topBar = new Image(skin.getDrawable("renwulbbj"));
		// The top bar sits 60 pixels below the page's top edge.
		topBar.setY(height - 60 - topBar.getHeight());
		addActor(topBar);
		
		group = new VerticalGroup();
		
		pane = new ScrollPane(group);
		// The scroll area fills the space from the bottom of the page up to the bottom of the top
		// bar.
		pane.setHeight(topBar.getY());
		pane.setWidth(getWidth());
		addActor(pane);
	}

	@Override
	public void updateCharGeneral(List<CharGeneral> charGeneralList) {
		// Old rows are dropped and the list is rebuilt from scratch, so an empty list leaves the
		// pane empty.
		group.clear();
		for (CharGeneral one : charGeneralList) {
			CharGeneralBar bar = new CharGeneralBar(skin, one);
			group.addActor(bar);
		}
	}
	
	
}
