/*
 * Holds one breakable brick: a 2 by 1 rectangle at a fixed position, with a random type from 1 to
 * 4 chosen at construction, which Bola turns into 5, 10, 15 or 20 points.
 */
package com.me.mygdxgame.model;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class Block {

    // CLASS MEMBERS

    public static final float SIZE_WIDTH = 2.0f;
    public static final float SIZE_HEIGHT = 1.0f;

    public Vector2 position = new Vector2();
    public Rectangle bounds = new Rectangle();
    public final int TIPO_BLOQUE=4;
    public int tipo;

    // CONSTRUCTION


    public Block(Vector2 position) {
        this.position = position;
        bounds.width = SIZE_WIDTH;
        bounds.height = SIZE_HEIGHT;
        tipo=generarTipoAleatorio();

    }

    // METHODS

    public Vector2 getPosition() {
        return position;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public int getTipo() {
        return tipo;
    }

    private int generarTipoAleatorio(){
        // A new Random, with the library's default seeding, is created for each block.
        Random rand = new Random();
        tipo=rand.nextInt(TIPO_BLOQUE)+1; // 1..4, the types that score

        return tipo;
    }

}
