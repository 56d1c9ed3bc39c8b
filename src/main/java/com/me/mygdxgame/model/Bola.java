/*
 * Models the ball as a position, a velocity and a facingLeft flag that cambiarSentido toggles on
 * each bounce. Collision tests build rectangles from the current position and check them against
 * the World's posts, the World's blocks or a given bar. The block test also removes the block it
 * hits, adds to the static puntos score and decrements WorldController.NUM_BLOQUES.
 * WorldController calls these checks, then update to move the ball.
 */
package com.me.mygdxgame.model;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.me.mygdxgame.controller.WorldController;

import java.util.Random;

public class Bola {

        // CLASS MEMBERS

    public static final float SIZE = 0.5f;
    public static final float VELOCITY = 6.0f;
    public final float POSX_INICIAL=10.2f;
    public final float POSY_INICIAL=2.0f;
    /**
     * Static, so the score carries across Bola instances until a constructor resets it to 0.
     */
    public static int puntos;

    public enum State {
        IDLE, MOVENDO
    }

    public Vector2 position;
    public Rectangle bounds = new Rectangle();
    public Vector2 velocidad = new Vector2();
    public boolean facingLeft = true;
    World world;
    public State state = State.IDLE;


    // CONSTRUCTION

    public Bola() {
    }

    public Bola(World world) {
        position = new Vector2(POSX_INICIAL, POSY_INICIAL);
        this.world = world;
        velocidad.x = VELOCITY;
        // Starts moving diagonally up and to the right at 6 units per second on each axis.
        velocidad.y = VELOCITY;
        puntos=0;
    }


    // METHODS

    public Vector2 getPosition() {
        return position;
    }

    public void setPosition(Vector2 position) {
        this.position = position;
    }

    public Bola.State getState() {
        return state;
    }

    public void setState(Bola.State state) {
        this.state = state;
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


    /**
     * Switches between two bounce rules by facingLeft. From true, y is negated and x gains 0 to
     * 0.2. From false, both axes gain 0 to 0.3 with no sign change. A component larger than 7 in
     * size is reset to +6; for example y = 6.9 + 0.3 = 7.2 becomes 6.0, and any negative sign is
     * lost.
     */
    public void cambiarSentido() {
        //sentido da velocidade cara bola
        Random rand = new Random();
        if (facingLeft) {
            velocidad.x = velocidad.x + (rand.nextInt(3) / 10f);
            velocidad.y = -velocidad.y - (rand.nextInt(3) / 10f);
            facingLeft = false;
        } else {
            velocidad.x = velocidad.x + (rand.nextInt(4) / 10f);
            velocidad.y = velocidad.y + (rand.nextInt(4) / 10f);
            facingLeft = true;
        }

        if (Math.abs(velocidad.x) > 7.0f) {
            velocidad.x = VELOCITY;
        }

        if (Math.abs(velocidad.y) > 7.0f) {
            velocidad.y = VELOCITY;
        }
    }

    /**
     * Comprobamos se a bola choca cos pipers
     *
     * @param posxBola
     * @return
     */


    public boolean comprobarChoquesBola(float posxBola) {
        // Probes posxBola ahead along x and returns true at the first post it overlaps.
        Rectangle posBola = new Rectangle(this.position.x + posxBola, this.position.y, this.SIZE, this.SIZE);

        Rectangle posPiper = new Rectangle();
        for (Piper p : this.world.getPipers()) {

            posPiper.width = p.bounds.width;
            posPiper.height = p.bounds.height;
            posPiper.x = p.position.x;
            posPiper.y = p.position.y;
            if (Intersector.overlaps(posPiper, posBola)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Recalcula a posición actual de la bola.
     *
     * @param delta
     */

    public void update(float delta) {
        // Copies the velocity before scaling so the stored velocity stays unchanged.
        position.add(velocidad.cpy().scl(delta));
    }

    /**
     * Comprobamos si la bola choca con alguno de los bloques
     *
     * @param block
     * @return
     */

    public boolean comprobarChoqueBloques(Array<Block> block) {
        Rectangle posBola = new Rectangle(this.getPosition().x, this.getPosition().y, this.SIZE, this.SIZE);
        Rectangle posBlock = new Rectangle();
        posBlock.width = Block.SIZE_WIDTH;
        posBlock.height = Block.SIZE_HEIGHT;

        // Iterates the World's blocks; because the method returns right after removeValue, the
        // loop never continues over the changed array.
        for (Block b : this.world.getBlocks()) {

            posBlock.x = b.getPosition().x;
            posBlock.y = b.getPosition().y;

            if (Intersector.overlaps(posBola, posBlock)) {
                // The score is 5 times the block type, so type 3 adds 15.
                if(b.getTipo()==1){
                    puntos+=5;
                }
                if(b.getTipo()==2){
                    puntos+=10;
                }
                if(b.getTipo()==3){
                    puntos+=15;
                }
                if(b.getTipo()==4){
                    puntos+=20;
                }

                world.getBlocks().removeValue(b, true);
                WorldController.NUM_BLOQUES--;
                return true;
            }

        }
        return false;
    }

    /**
     * Comprobamos si la bola choca con la barra
     *
     * @param barra
     * @return
     */

    public boolean comprobarChoqueBolaBarra(Barra barra) {
        Rectangle posBola = new Rectangle(this.getPosition().x, this.getPosition().y, this.SIZE, this.SIZE);
        Rectangle posBarra = new Rectangle(barra.getPosition().x, barra.getPosition().y, barra.WIDTH, barra.HEIGHT);
        // The bar rectangle uses the fixed 3 by 0.5 size, not the bar's bounds.
        return Intersector.overlaps(posBarra, posBola);
    }

    /**
     * Restores only the start position; velocity and facingLeft keep their values.
     */
    public void inicializarBola(){
        this.position.x= POSX_INICIAL;
        this.position.y= POSY_INICIAL;
    }
}
