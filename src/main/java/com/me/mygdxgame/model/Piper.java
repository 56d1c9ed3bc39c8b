/*
 * Describes one fixed vertical post, 0.5 wide and 2 tall, placed at a side of the field; the bar
 * and ball collision checks read its position and bounds size to build a rectangle.
 */
package com.me.mygdxgame.model;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Piper {
    //piñeiros

    // CLASS MEMBERS

    public static final float SIZE_WIDTH = 0.5f;
    public static final float SIZE_HEIGHT = 2.0f;

    public Vector2 position = new Vector2();
    public Rectangle bounds = new Rectangle();

    // CONSTRUCTION

    public Piper(Vector2 position) {


        this.position = position;
        bounds.width=SIZE_WIDTH;
        bounds.height=SIZE_HEIGHT;

    }

    // METHODS

    public Vector2 getPosition() {
        return position;
    }

    public Rectangle getBounds(){
        return bounds;
    }

}
