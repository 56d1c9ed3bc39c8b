/*
 * Collision obstacle with no added behaviour; body size goes to CollisionObj.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Rock extends CollisionObj {

	public Rock(Skin skin, int bodySizeW, int bodySizeH) {
		super(skin, bodySizeW, bodySizeH);
	}
}
