/*
 * A 60×60 drop built from a sundry record: its icon from data/sun.atlas is centred on the origin,
 * its name label is added at the origin, and it is tagged DROP_TYPE with the sundry id as content.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.ConfigInfo;
import com.brivato.GameStart;
import com.brivato.obj.Sundry;

public class ItemDrop extends Item {

	public ItemDrop(Skin skin, int sundryId) {
		super(skin, 60, 60);
		// The lookup must return a record, because its result is used directly below; the atlas
		// must already be loaded in the game's AssetManager.
		Sundry sundry = ConfigInfo.getInstance().getSundryBySundryId(sundryId);
		TextureAtlas sunAtlas = GameStart.getInstance().getManager().get("data/sun.atlas",TextureAtlas.class);
		Image icon = new Image(sunAtlas.findRegion(sundry.getIcon()));
		icon.setX(-icon.getWidth()/2);
		icon.setY(-icon.getHeight()/2);
		this.addActor(icon);
		Label name = new Label(sundry.getName(),skin);
		this.addActor(name);
		this.setType(Item.DROP_TYPE);
		this.setContent(sundryId);
	}

}
