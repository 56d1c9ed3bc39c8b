/*
 * Callback receiving a damage region with power, category and type.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.math.Rectangle;

public interface DamageListener {
	public void damage(Rectangle attackRegion, int powerBullet, int firstCategory, int type);
}
