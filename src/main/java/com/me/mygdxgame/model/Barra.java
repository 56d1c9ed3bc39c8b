/*
 * Models the player's bar as a 3 by 0.5 rectangle with a position, a velocity, a movement state
 * and a life counter that starts at 3. WorldController sets its velocity and state, and then
 * update moves it. comprobarChoquesPiper tests a shifted copy of its rectangle against the World's
 * posts before the move.
 */
package com.me.mygdxgame.model;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Barra {

    // CLASS MEMBERS

    public static final float WIDTH = 3.0f;
    public static final float HEIGHT = 0.5f;
    public static final float SPEED = 7.0f;
    public static final int NUM_VIDAS = 3;

    public enum State {
        IDLE, MOVING, CHOCA
    }
    public final float POSX_INICIAL=9.0f;
    public final float POSY_INICIAL=1.0f;

    public Vector2 position;
    public Vector2 velocity = new Vector2();
    /**
     * Only width and height are set here; collision code pairs them with position when it builds
     * rectangles.
     */
    public Rectangle bounds = new Rectangle();
    public boolean facingLeft=true;
    public int vidas;
    public World world;
    public State state = State.IDLE;


    // CONSTRUCTION

    public Barra() {
    }

    /**
     * Needs the World so that post collisions can read its pipers; the no-argument form leaves
     * position and world null.
     */
    public Barra(World world) {

        position = new Vector2(POSX_INICIAL, POSY_INICIAL);
        this.world = world;
        bounds.width = WIDTH;
        bounds.height = HEIGHT;

        vidas=NUM_VIDAS;
    }


    // METHODS

    public Vector2 getPosition() {
        return position;
    }

    public void setPosition(Vector2 position) {
        this.position = position;
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector2 velocity) {
        this.velocity = velocity;
    }

    public boolean isFacingLeft() {
        return facingLeft;
    }

    public void setFacingLeft(boolean facingLeft) {
        this.facingLeft = facingLeft;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public Barra.State getState() {
        return state;
    }

    public void setState (Barra.State state) {
        this.state = state;
    }


    /**
     * Moves by velocity times delta using a copy, so the stored velocity is not scaled; for
     * example 7 × 1/60 adds about 0.117 to x.
     */
    public void update(float delta) {
        /*RECALCULAR A POSICION BASADA NA ACELERACION ACTUAL*/

        position.add(velocity.cpy().scl(delta));
    }


    public boolean estaMuerto() {
        // True only at exactly zero lives; caeBola keeps decrementing with no floor.
        return this.vidas==0;
    }

    public void caeBola() {
        vidas--;
    }

    /**
     * Comprobamos se a barra choca cos piñeiros

     */


    public boolean comprobarChoquesPiper(float posxBarra) {
        // The test rectangle is offset by posxBarra so that a collision is found before the move
        // happens.
        Rectangle posBarra = new Rectangle(this.position.x+posxBarra, this.position.y, this.bounds.width, this.bounds.height);
        Rectangle posPiper = new Rectangle();
        for (Piper p : this.world.getPipers()) {

            posPiper.width = p.bounds.width;
            posPiper.height = p.bounds.height;
            posPiper.x = p.position.x;
            posPiper.y = p.position.y;
            if(Intersector.overlaps(posPiper, posBarra)){
                return true;
            }

        }
        return false;
    }

}
