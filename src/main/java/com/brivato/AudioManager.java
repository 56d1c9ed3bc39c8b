/*
 * Central sound player for the game. One lazily created instance loads the menu music and click
 * sound when it is built, loads fight effects and fight music on demand, and checks two mute flags
 * before playing anything. isMusicMute controls both the looping main track and the fight track.
 * isClickMute controls clicks and also decides whether fight effects are loaded at all. Fight
 * effects run through loadFightAudio, then the play helpers, then unloadFightAudio, while fight
 * music runs through playFightMusic and stopFightMusic.
 */
package com.brivato;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;
import com.brivato.screens.fight.obj.Item;

public class AudioManager {
    /**
     * Holds the single shared instance. dispose resets it to null, so the next getInstance builds
     * a fresh one and loads its audio again.
     */
    private static AudioManager instance;
    private Sound click = null;
    private Sound controlClick = null;
    private Music music = null;
    private Music fmusic =null;
    private boolean isMusicMute = false;
    private boolean isClickMute = false; // 控制点击音效开关

    // 战斗音效
    private Sound kan = null;
    private Sound slj = null;
    private Sound kuwu = null;
    private Sound eath = null;
    private Sound eatg1 = null;
    private Sound eatg2 = null;
    private Sound die = null;
    private Sound yingfen = null;
    private Sound da = null;
    private Sound dropgold = null;
    /**
     * Tracks every fight Sound that loadFightAudio loaded, so unloadFightAudio can dispose them
     * all; the individual fields are used only for playback.
     */
    private Array<Sound> fightSoundToDispose = new Array<Sound>();


    private AudioManager() {
        click = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase+"mp3/button1.mp3"));
        controlClick = click; // the same sound, freed with it
        music = Gdx.audio.newMusic(Gdx.files.internal(CommonRes.resBase + "/mp3/main.mp3"));
        // On desktop both flags start true, so music and clicks stay silent there until they are
        // toggled.
        if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
            isMusicMute = true;
            isClickMute = true;
        }
    }

    /**
     * Creation is lazy and takes no lock, and the constructor loads audio files, so the first call
     * must happen once Gdx.audio is ready.
     */
    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    public void playClick() {
        if(!isClickMute) {
            click.play();
        }
    }

    public void playControlClick() {
        if(!isClickMute) {
            controlClick.play();
        }
    }

    public void playMusic() {
        if(!isMusicMute) {
            music.setLooping(true);
            music.play();
            music.setVolume(0.5f);
        }
    }

    public void stopMusic() {
        music.stop();
    }

    public void dispose() {
        music.dispose();
        click.dispose();
        stopFightMusic();
        unloadFightAudio();
        instance = null;

    }

    public void toggleMusic() {
        isMusicMute = !isMusicMute;
        // The flag is flipped first and muteMusic then applies it: muting stops the main track and
        // unmuting plays it again.
        muteMusic(isMusicMute);
    }
    public void muteMusic(boolean mute) {
        this.isMusicMute = mute;
        if (isMusicMute) {
            music.stop();
        } else {
            music.play();
        }
    }

    public void toggleClick() {
        isClickMute = !isClickMute;
        muteClick(isClickMute);
    }
    public void muteClick(boolean mute) {
        this.isClickMute = mute;
    }

    public void playFightMusic(int musicId) {
        // The main track is stopped even when music is muted, so entering a fight always silences
        // the menu music.
        stopMusic();
        if(!isMusicMute) {
            // An existing fight track is reused unchanged, so musicId only matters on the first
            // call after stopFightMusic; for example, calling with 2 after a call with 1 keeps
            // playing f1.
            if(fmusic==null) {
                if (musicId == 1) {
                    fmusic = Gdx.audio.newMusic(Gdx.files.internal(CommonRes.f1Mp3));
                } else if(musicId==2) {
                    fmusic = Gdx.audio.newMusic(Gdx.files.internal(CommonRes.f2Mp3));
                    fmusic.setVolume(0.5f);
                }
            }
            fmusic.setLooping(true);
            fmusic.play();
        }
    }

    public void setFightMusicV(float v) {
        if(fmusic!=null) {
            fmusic.setVolume(v);
        }
    }

    public void stopFightMusic() {
        if(fmusic!=null) {
            fmusic.stop();
            // Disposing and clearing the field lets the next playFightMusic load a fresh track for
            // its musicId.
            fmusic.dispose();
            fmusic = null;
        }
    }

    public void loadFightAudio() {
        // If clicks are muted when this runs, the fields stay null and the play helpers skip null
        // sounds. Fight effects then stay silent for that fight even if clicks are unmuted later.
        if(!isClickMute) {
            kan = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "mp3/kan.mp3"));
            fightSoundToDispose.add(kan);
            slj = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "mp3/slj.mp3"));
            fightSoundToDispose.add(slj);
            kuwu = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "mp3/kuwu.mp3"));
            fightSoundToDispose.add(kuwu);
            eath = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "mp3/eath.mp3"));
            fightSoundToDispose.add(eath);
            eatg2 = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "mp3/eatg2.mp3"));
            fightSoundToDispose.add(eatg2);
            die = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "mp3/die.mp3"));
            fightSoundToDispose.add(die);
            yingfen = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "mp3/yingfen.wav"));
            fightSoundToDispose.add(yingfen);
            da = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "mp3/da.mp3"));
            fightSoundToDispose.add(da);
            dropgold = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "mp3/dropgold.mp3"));
            fightSoundToDispose.add(dropgold);
        }
    }

    public void unloadFightAudio() {
        // Walks from the end, removing and disposing each entry, so the list is empty afterwards
        // and a later loadFightAudio starts from zero; the fields are cleared with them.
        for(int i = fightSoundToDispose.size-1; i >= 0; --i) {
            Sound sound = fightSoundToDispose.removeIndex(i);
            if(sound!=null) {
                sound.dispose();
            }
        }
        kan = slj = kuwu = eath = eatg1 = eatg2 = die = yingfen = da = dropgold = null;
    }

    /**
     * metier 1, 2 and 3 select kan, slj and kuwu; any other value plays nothing.
     */
    public void playGongji(int metier) {
        if(metier==1) {
            playSound(kan);
        } else if(metier==2) {
            playSound(slj);
        } else if(metier==3) {
            playSound(kuwu);
        }
    }

    public void playEat(int type) {
        // type 99 plays eath, 1000 and 1001 share eatg2, and every other type is silent.
        switch (type) {
            case Item.HERO_TYPE:
                playSound(eath);
                break;
            case Item.SMALL_GOLD:
            case Item.BIG_GOLD:
                playSound(eatg2);
                break;
            default:
                break;
        }
    }

    public void playDie() {
        playSound(die);
    }

    public void playYingfen(boolean onOff) {
        if(onOff) {
            playSound(yingfen);
        }else {
            // Sound.stop with no id stops every playing instance of that sound.
            stopSound(yingfen);
        }
    }

    public void playDa() {
        playSound(da);
    }

    public void playDropGold() {
        playSound(dropgold);
    }

    /**
     * Because of the null check, the play helpers do nothing, without error, before loadFightAudio
     * has run or when it skipped loading.
     */
    public void playSound(Sound sound) {
        if(sound!=null) {
            sound.play();
        }
    }

    public void stopSound(Sound sound) {
        if(sound!=null) {
            sound.stop();
        }
    }

}
