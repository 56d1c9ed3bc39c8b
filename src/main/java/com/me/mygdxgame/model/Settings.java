/*
 * Keeps the sound flag and a three-entry score table in static fields and stores them in the
 * external file .arkanoid, one value per line: the boolean, then the three integers. load and save
 * both swallow every failure.
 */
package com.me.mygdxgame.model;

import com.badlogic.gdx.Gdx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {

    public static boolean soundEnable = true;
    public static final int[] puntos= {1000, 1000, 1000};
    public static final String file=".arkanoid";

    public static void setSoundEnable(boolean valor) {

        soundEnable = valor;
    }

    //Metodo para cargar os valores
    public static void load(){
        BufferedReader in =null;

        try{
            in=new BufferedReader(new InputStreamReader(Gdx.files.external(file).read()));

            soundEnable=Boolean.parseBoolean(in.readLine());
            for(int i=0;i<3; i++){
                puntos[i]=Integer.parseInt(in.readLine());
            }
        } catch (Throwable e){
            // A failure partway keeps the entries already read; for example, a bad third line
            // leaves the flag and the first score loaded.
            return;
        } finally {
            try{
                if(in!=null) in.close();
            }catch (IOException e){ }

        }


    }


    //Metodo para gardar os valores
    public static void save(){
        BufferedWriter out=null;

        try {
            // write(false) overwrites the file instead of appending to it.
            out=new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file).write(false)));

            out.write(Boolean.toString(soundEnable));
            out.newLine();
            for(int i=0; i<3;i++){
                out.write(Integer.toString(puntos[i]));
                out.newLine();
            }
        }catch (Throwable e){


        }finally {
            try{
                if(out!=null) out.close();

            }catch (IOException f) {}
        }
    }

    /**
     * Inserts punt before the first stored score greater than it, shifts later entries down, drops
     * the last one, and returns the 1-based rank, or -1 if none is greater. From 1000, 1000, 1000,
     * adding 500 gives 500, 1000, 1000 and returns 1.
     */
    public static int addPuntos(int punt){
        for(int i=0; i<3; i++){
            if(Settings.puntos[i] >punt){
                for(int j=2; j >i; j--){
                    Settings.puntos[j] = Settings.puntos[j-1];
                }
                Settings.puntos[i] =punt;
                return i+1;
            }
        }
        return -1;
    }
}
