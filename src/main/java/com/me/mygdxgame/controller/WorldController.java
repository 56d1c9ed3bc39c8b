/*
 * Runs one frame of play on the model's ball, bar and blocks. update checks the bar against the
 * side posts, then the ball against blocks, posts, bar and floor, then applies held keys to the
 * bar's velocity and moves both objects. Key state lives in a static map that the press and
 * release methods flip, so it persists across frames. Static NUM_BLOQUES and finalizado hold the
 * remaining block count and the out-of-lives flag.
 */
package com.me.mygdxgame.controller;

import com.badlogic.gdx.Gdx;
import com.me.mygdxgame.model.Barra;
import com.me.mygdxgame.model.Bola;
import com.me.mygdxgame.model.Sonidos;
import com.me.mygdxgame.model.World;

import java.util.HashMap;
import java.util.Map;

public class WorldController {

    // CLASS MEMBERS
    enum Keys {
        LEFT, RIGHT
    }

    /**
     * Both keys start unpressed so that the Boolean lookups in the frame methods never unbox null.
     */
    static Map<Keys, Boolean> keys = new HashMap<Keys, Boolean>();
    static {
        keys.put(Keys.LEFT, false);
        keys.put(Keys.RIGHT, false);
    }
    public static boolean finalizado;
    private Bola bola;
    private Barra barra;
    private World world;

    public static int NUM_BLOQUES;


    public WorldController(World world) {
        this.world = world;
        this.bola = world.getBola();
        this.barra=world.getBarra();

        finalizado=false;
        // Counts the blocks at construction, which is 40 with World's layout; Bola decrements this
        // count for each block it removes.
        this.NUM_BLOQUES=world.getBlocks().size;

    }


    public void leftPressed () {
        keys.get(keys.put(Keys.LEFT, true));
    }

    public void rightPressed () {
        keys.get(keys.put(Keys.RIGHT, true));
    }

    public void leftReleased () {
        keys.get(keys.put(Keys.LEFT, false));
    }

    public void rightReleased () {
        keys.get(keys.put(Keys.RIGHT, false));
    }


    /**
     * The order matters: bar collisions set CHOCA before processInput reads it, and the ball
     * checks use last frame's positions before both objects move.
     */
    public void update(float delta) {
        chocarLimites(delta);
        choqueBolaBloque();
        chocarLimitesBola(delta);
        comprobarChoqueBolaMuro(delta);
        choqueBolaBarra(delta);
        processInput();
        //update dos elementos do mundo
        barra.update(delta);
        actualizarBola(delta);
    }

    /**
     * Comproba se a barra chocou cos limites
     *
     * @param delta
     */
    private void chocarLimites(float delta) {
        float posxBarra=0;
        if (keys.get(Keys.LEFT)) {
            // Probes one frame ahead: with delta 1/60 the bar would shift 7/60, about 0.117 units.
            // If both keys are down, the right probe overwrites this one.
            posxBarra=-barra.SPEED*delta;
        }

        if (keys.get(Keys.RIGHT)) {
            posxBarra=barra.SPEED*delta;

        }

        if(barra.comprobarChoquesPiper(posxBarra)){
            // Once the bar is in CHOCA, the keys no longer set its velocity until input goes
            // neutral (both keys or neither) and processInput returns the state to IDLE.
            barra.setState(Barra.State.CHOCA);
            barra.velocity.x=0;

        }

        if (barra.getPosition().x <= 0.0f || barra.getPosition().x + barra.WIDTH >= 20.0f) {
            // At the play-field edges (x from 0 to 20) the velocity is pointed back inward; for
            // example x = -0.1 gives +7.
            barra.velocity.x = barra.getPosition().x <= 0.0f ? barra.SPEED : -barra.SPEED;
        }

    }

    /**
     * Faino se a bola bate cos pipers para que cambie de galo.
     *
     * @param delta
     */
    private void chocarLimitesBola(float delta) {
        float posxBola;

        if (bola.velocidad.x<0){
            // Probes 0.2 units ahead in the ball's horizontal direction for a post, and a hit
            // reverses x.
            posxBola=-0.2f;
        } else{
            posxBola=0.2f;
        }

        if ((bola.comprobarChoquesBola(posxBola))) {
            bola.velocidad.x = -bola.velocidad.x;
            bola.velocidad.y = bola.velocidad.y;
        }else if (bola.getPosition().x <= 0.0f || (bola.getPosition().x + bola.SIZE) >= 20.0f) {
            // nos laterais non se cambia aquí a velocidade
        } else if (bola.getPosition().y + bola.SIZE >= 16.0f) {
            // When the ball reaches the ceiling at y 16, it is forced downward at the base speed.
            bola.velocidad.y = -bola.VELOCITY;
        }


    }


    /**
     * Procesa a entrada do usuario e a pasa ao modelo para que actualice
     */
    public void processInput() {

        if (keys.get(Keys.LEFT)&&barra.getState()!= Barra.State.CHOCA) {
            //movimentos da barra
            barra.setFacingLeft(true);
            barra.setState(Barra.State.MOVING);
            barra.getVelocity().x = -barra.SPEED;
        }

        if (keys.get(Keys.RIGHT)&&barra.getState() != Barra.State.CHOCA) {
            barra.setFacingLeft(false);
            barra.setState(Barra.State.MOVING);

            barra.getVelocity().x = barra.SPEED;

        }

        // Neutral input, meaning both keys or neither, stops the bar and clears CHOCA.
        if ((keys.get(Keys.LEFT) && keys.get(Keys.RIGHT)) || (!keys.get(Keys.LEFT) && !keys.get(Keys.RIGHT))) {
            barra.setState(Barra.State.IDLE);
            barra.getVelocity().x = 0;
        }


    }

    private void comprobarChoqueBolaMuro(float delta) {
        float dx, dy;
        if (bola.isFacingLeft()) {
            dx = -bola.VELOCITY * delta;
            dy = bola.VELOCITY * delta;
        } else {
            dx = bola.VELOCITY * delta;
            dy = bola.VELOCITY * delta;
        }

    }


    /**
     * Actualiza o movemento da bola
     *
     * @param delta
     */
    private void actualizarBola(float delta) {
        bola.update(delta);
    }

    /**
     * Comprobamos si la bola choca con algún bloque
     */
    private void choqueBolaBloque() {
        if (bola.comprobarChoqueBloques(world.getBlocks())) {
            // At most one block is removed per frame, because the check returns on the first
            // overlap.
            Sonidos.impacto.play();

            bola.cambiarSentido();
        }
    }

    /**
     * Comprueba si la bola choca con la barra
     *
     * @param delta
     */
    private void choqueBolaBarra(float delta) {
        float dx;
        float dy;
        float dist = 1.25f;

        if (bola.isFacingLeft()) {
            dx = (float) -(Math.sin(Math.toRadians(dist)) / 1.25);
            dy = -(bola.VELOCITY * delta);
        } else {
            dx = (float) (Math.sin(Math.toRadians(dist)) / 1.25);
            dy = bola.VELOCITY * delta;
        }

        //Si choca cambiar el sentido
        if (bola.comprobarChoqueBolaBarra(barra)) {
            bola.cambiarSentido();
        } else if (bola.getPosition().x <= 0.0f || (bola.getPosition().x + bola.SIZE) >= 20.0f) {
            bola.cambiarSentido();
        }

        // The ball fell below y 0.5: a life is lost, the device vibrates for 500 ms, and the ball
        // and bar go back to their start positions. The ball keeps its current velocity.
        if (bola.getPosition().y < bola.SIZE) {
            barra.caeBola();
            Gdx.input.vibrate(500);
            bola.inicializarBola();
            barra.getPosition().x=barra.POSX_INICIAL;
            barra.getPosition().y=barra.POSY_INICIAL;

            // Lives start at 3, so the third miss sets finalizado.
            if(barra.estaMuerto()){
                this.finalizado=true;
            }
        }
    }
}
