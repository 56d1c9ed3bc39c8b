/*
 * Builds the level: first a bar and a ball that keep a reference back to this World, then
 * createDemoWorld lays out 40 blocks in four rows at y 12 to 15 and 28 posts down both sides.
 */
package com.me.mygdxgame.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class World {

    // CLASS MEMBERS

    Array<Block> blocks = new Array<Block>();
    Array<Piper> pipers = new Array<Piper>();

    Piper piper;
    Block block;
    Barra barra;
    Bola bola;

    // CONSTRUCTION

    public World() {
        barra = new Barra(this);
        bola=new Bola(this);
        createDemoWorld();
    }

    // METHODS

    public Array<Block> getBlocks() {
        return blocks;
    }

    public Array<Piper> getPipers(){
        return pipers;
    }

    public Bola getBola(){
        return bola;
    }

    public Barra getBarra(){
        return barra;
    }

    public void createDemoWorld() {

        //bloques

        for(float i=0.0f; i<20; i+=2.0f){
            blocks.add(new Block(new Vector2(i, 15.0f)));

            blocks.add(new Block(new Vector2(i, 14.0f)));

            blocks.add(new Block(new Vector2(i, 13.0f)));

            blocks.add(new Block(new Vector2(i, 12.0f)));
        }


        //pipers

        for(float j=1.0f; j<15.0f;j+=1.0f){
            pipers.add(new Piper(new Vector2( 0.0f,j)));
            pipers.add(new Piper(new Vector2( 19.5f, j)));
        }
    }




}
