/*
 * Empty scene2d Group subclass adding no fields or behaviour.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.scenes.scene2d.Group;

public class DamageObj extends Group {
}
