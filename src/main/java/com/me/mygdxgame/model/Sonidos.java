/*
 * Loads the hit sound and the looping background music at half volume into static fields when
 * constructed. The static play, stop and dispose methods use those fields, so construction must
 * come first.
 */
package com.me.mygdxgame.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sonidos {


    public static Sound impacto;
    public static Music musicaFondo;


    //sonido do rebote

    public Sonidos(){
        impacto = Gdx.audio.newSound(Gdx.files.internal("sonidos/impacto.mp3"));
        musicaFondo = Gdx.audio.newMusic(Gdx.files.internal("sonidos/musicaFondo.mp3"));

        musicaFondo.setVolume(0.5f);
        musicaFondo.setLooping(true);
    }


    public static void playMusica() {
        musicaFondo.play();
    }

    public static void stopMusica(){
        musicaFondo.stop();
    }

    public static void dispose(){
        impacto.dispose();
        musicaFondo.dispose();
    }

}
