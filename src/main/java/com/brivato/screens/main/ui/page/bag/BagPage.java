/*
 * Bag page that shows the character's items as rows in a scrolling vertical list under a header
 * image. As a CharSundryListener, it gets each new item list through updateSundry and rebuilds
 * every row from it.
 */
package com.brivato.screens.main.ui.page.bag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.brivato.GameStart;
import com.brivato.listeners.CharSundryListener;
import com.brivato.obj.CharSundry;
import com.brivato.screens.main.ui.page.MiddleArea;

import java.util.List;

public class BagPage extends MiddleArea implements CharSundryListener{
	private VerticalGroup group;
	private ScrollPane pane;
	
	public BagPage(Skin skin, float width, float height) {
		super(skin, width, height);
		Image im = new Image(skin.getDrawable("renwulbbj"));
		// The header sits 60 units below the top, and the scroll pane fills the height below it.
		im.setY(height - 60 - im.getHeight());
		addActor(im);
		
		group = new VerticalGroup();
		pane = new ScrollPane(group);
		pane.setHeight(im.getY());
		pane.setWidth(getWidth());
		addActor(pane);
	}

	@Override
	public void updateSundry(List<CharSundry> sundryList) {
		Gdx.app.log(TAG, "updateSundry "+sundryList.size());
		// Old rows are removed first, so repeated updates never leave duplicate rows.
		group.clear();
		// The item atlas must already be loaded in the asset manager before the first update.
		TextureAtlas atlas = GameStart.getInstance().getManager().get("data/sun.atlas", TextureAtlas.class);
		for (CharSundry sundry : sundryList) {
			// Items with a count of zero or less get no row.
			if(sundry.getNumber()>0){
				SundryBar bar = new SundryBar(skin, atlas, sundry);
				group.addActor(bar);
			}
		}
	}
	
}
