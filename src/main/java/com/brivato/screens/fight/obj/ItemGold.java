/*
 * Builds a 60×60 pickup item whose look depends on type: type 1001 shows the static "baoxicon"
 * drawable, and any other type plays the goldicon animation with a short random hop. The type is
 * stored through setType in both cases.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.GameStart;
import com.brivato.xge.rpg.Common;
import com.brivato.xge.rpg.ui.AnimationActor;

/**
 * 铜币素材
 */
public class ItemGold extends Item {

	public ItemGold(Skin skin, int type) {
		super(skin, 60, 60);
		// Centres the icon inside the 60×60 item, so a 40-wide icon gets x = (60-40)/2 = 10.
		if (type == BIG_GOLD) {
			String name = "baoxicon";	
			Image icon = new Image(skin.getDrawable(name));
			icon.setX((getWidth()-icon.getWidth())/2);
			icon.setY((getHeight()-icon.getHeight())/2);
			addActor(icon);
		} else {
			AnimationActor little = new AnimationActor(
					Common.readAnimationGroup(
							GameStart.getInstance().getManager().get("data/effects/goldicon/goldicon.json", JsonValue.class),
							GameStart.getInstance().getManager().get("data/effects/goldicon/goldicon.atlas", TextureAtlas.class)));
			little.setX(0);
			little.setY(0);
			// Hop height (40 to 60) and tilt (-100 to 100 degrees) are drawn per item.
			int randH = MathUtils.random(40, 60);
			int randR = MathUtils.random(-100, 100);
			float dur = 0.3f;
			// Rises randH with a fast ease-out while tilting, then drops the same randH with a
			// bounce while rotating back to 0, so after 0.6 s it rests at y 0 again, e.g. up 50
			// then down 50.
			little.addAction(
					Actions.sequence(
							Actions.parallel(
									Actions.moveBy(0, randH, dur, Interpolation.exp5Out),
									Actions.rotateTo(randR, dur)),
									Actions.parallel(
											Actions.moveBy(0, -randH, dur, Interpolation.bounceOut),
											Actions.rotateTo(0, dur))));
			addActor(little);
		}
		setType(type);
	}
}
