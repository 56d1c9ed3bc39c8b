/*
 * Boots the game: it loads saved settings, creates the shared sound holder and one instance of
 * each screen, then shows the start screen. Each screen receives this object so it can switch to
 * another through setScreen. Static fields (log tag, ganador flag, sonidos) are shared across the
 * program. Pausing saves settings and frees the sounds.
 */
package com.me.mygdxgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.me.mygdxgame.model.Settings;
import com.me.mygdxgame.model.Sonidos;
import com.me.mygdxgame.screens.GameOverScreen;
import com.me.mygdxgame.screens.GameScreen;
import com.me.mygdxgame.screens.InicioScreen;
import com.me.mygdxgame.screens.PantallaAyuda;
import com.me.mygdxgame.screens.PantallaPause;
import com.me.mygdxgame.screens.PantallaPuntuacion;

public class Arkanoid extends Game {

    // CLASS MEMBERS

    public static final String LOG = Arkanoid.class.getSimpleName();
    public static final int WIDTH = 480;
    public static final int HEIGHT = 320;
    public static boolean ganador;

    // OTROS
    public static Sonidos sonidos=null;

    public GameScreen gameScreen;
    public InicioScreen inicioScreen;
    public PantallaAyuda pantallaAyuda;
    public PantallaPuntuacion pantallaPuntuacion;
    public PantallaPause pantallaPause;

    public GameOverScreen gameOverScreen;

    // METHODS

    public static void imprimirLog(String mensaxe) {
        // Writes through the libGDX application logger, tagged with this class's simple name.
        Gdx.app.log(LOG, mensaxe);
    }

    @Override
    public void create() {

        // Settings are loaded first so that the screens built below see the stored sound flag and
        // score table.
        Settings.load();

        // The constructor fills the static sound fields of Sonidos, and those fields must exist
        // before any screen plays them.
        Arkanoid.sonidos=new Sonidos();

        // Instancia da clase GameOverScreen
        gameOverScreen=new GameOverScreen(this);
        // Intancia da clase GameScreen
        gameScreen = new GameScreen(this);
        // Intancia da clase InicioScreen
        inicioScreen = new InicioScreen(this);
        // Intancia da clase PantallaAyuda
        pantallaAyuda = new PantallaAyuda(this);
        // Intancia da clase PantallaPuntuacion
        pantallaPuntuacion= new PantallaPuntuacion(this);
        // Intancia da clase PantallaPause
        pantallaPause=new PantallaPause(this);

        //PONER LA PANTALLA DE INICIO
        setScreen(inicioScreen);

        ganador=false;
    }


    public void pause() {
        super.pause();
        Settings.save();
        Sonidos.dispose();
    }

    @Override
    public void dispose() {
        super.dispose();
        getScreen().dispose();
    }
}
