/*
 * Builds a 90×90 item that shows the hero animation for a char-general id. The id is looked up in
 * PlayerInfo to get the resource name, and that name selects the json and atlas taken from the
 * asset manager. The item is tagged type 99 with the id as its content.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.PlayerInfo;
import com.brivato.xge.XGECommon;
import com.brivato.xge.rpg.ui.AnimationActor;

public class ItemHero extends Item {

	public ItemHero(Skin skin, int charGeneralId) {
		super(skin, 90, 90);
		
		// Added first so "ying" draws beneath the hero; x = -width/2 centres it on x 0.
		Image ying = new Image(skin.getDrawable("ying"));
		ying.setX(-ying.getWidth()/2);
		ying.setY(-50);
		addActor(ying);
		String res = PlayerInfo.getInstance().getCharGeneralByCharGId(charGeneralId).getRes();
		AnimationActor actor = new AnimationActor(
				XGECommon.readAnimationGroup(GameStart.getInstance().getManager().get(GameCommon.getHeroJson(res), JsonValue.class),
						GameStart.getInstance().getManager().get(GameCommon.getHeroAtlas(res), TextureAtlas.class)));
		actor.setAction("down", true);
		addActor(actor);
		setType(HERO_TYPE);
		setContent(charGeneralId);
		
		Image bow = new Image(skin.getDrawable("bow"));
		bow.setX(-bow.getWidth()/2);
		bow.setY(actor.getHeight()/2);
		addActor(bow);
	}

}
