/*
 * The icon of an item: the region named by its Sundry.icon in data/sun.atlas, which the main
 * screen has loaded into the shared AssetManager.
 */
package com.brivato.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.brivato.CommonRes;
import com.brivato.ConfigInfo;
import com.brivato.GameStart;

public class SundryIcon extends Image {

	public SundryIcon(int sundryId) {
		super(GameStart.getInstance().getManager().get(CommonRes.sun, TextureAtlas.class)
				.findRegion(ConfigInfo.getInstance().getSundryBySundryId(sundryId).getIcon()));
	}
}
