/*
 * Plays short effects through a SoundPool and looping background music through a MediaPlayer, both
 * read from assets. Everything is gated by the boolean preference "isSound", kept in
 * SharedPreferences named after the package and true by default. The constructor loads every
 * effect in a fixed order, so the SOUND_ constants can index soundIDs. playSound and startMusic
 * reread the preference on each call, and switchSound flips it and starts or stops the music to
 * match.
 */
package com.pellavo.game.am;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

public class SoundClass {

    // Indexes into soundIDs, in the order filled by createSoundPoolsArray
    public static int SOUND_MENU = 0;
    public static int SOUND_BEATEN = 1;
    public static int SOUND_ACCEPT = 2;
    public static int SOUND_CLICK = 3;
    public static int SOUND_COURCE = 4;
    public static int SOUND_GAME_START_0 = 5;
    public static int SOUND_GAME_START_1 = 6;
    public static int SOUND_LOSE_0 = 7;
    public static int SOUND_LOSE_1 = 8;
    public static int SOUND_WIN_0 = 9;
    public static int SOUND_WIN_1 = 10;
    public static int SOUND_DRAW_0 = 11;
    public static int SOUND_DRAW_1 = 12;
    public static int SOUND_MUSIC_BACK = 13;

    /**
     * The single background player, or null when no music is playing.
     */
    MediaPlayer player;

    /**
     * Pool ids in load order; an asset that fails to open stores 0.
     */
    ArrayList<Integer> soundIDs = new ArrayList<>();
    Context ctx;

    SoundPool soundPool;

    /**
     * Decisions read the preference through getSound, so this cached copy only feeds the log
     * lines.
     */
    private boolean isSound;

    String TAG="SOUND_CLASS";
    public SoundClass(Context ctx){
        this.ctx = ctx;
        createSoundPoolsArray();
        isSound = getSound();
        Log.i(TAG, "SoundClass = "+isSound);
    }
    public void refreshSoundIcon(ImageView ivSound){
        Log.i(TAG, "refreshSoundIcon = "+isSound);
        if (getSound()) {
            ivSound.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        } else {
            ivSound.setImageResource(android.R.drawable.ic_lock_silent_mode);
        }
    }

    private void setSound(boolean isSound) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isSound", isSound);
        // commit writes before it returns, and switchSound reads the value back right after.
        editor.commit();
        this.isSound = isSound;
        Log.i(TAG, "SetSound = "+isSound);
    }

    public void startMusic(){
        if (getSound()){
            try {
                AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
                float actVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
                // Music is set to 40% of the ring level. For example, ring 5 of 7 gives 0.4 × 5 /
                // 7 ≈ 0.29.
                float volume = 0.4f * actVolume / maxVolume;
                AssetFileDescriptor descriptor = ctx.getAssets().openFd("back_music.mp3");
                // A player still held is released first, so two never play at once.
                stopMusic();
                player = new MediaPlayer();
                player.setLooping(true);
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                player.prepare();
                player.setVolume(volume, volume);
                player.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopMusic(){
        if (player!=null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void switchSound(){
        // Example: the preference is true, setSound stores false, the next getSound returns false,
        // and the music is stopped.
        setSound(!getSound());
        if (!getSound()){
            stopMusic();
        } else {
            startMusic();
        }
        Log.i(TAG, "SwitchSound = "+isSound);
    }

    private boolean getSound() {
        Log.i(TAG, "getSound = "+isSound);
        SharedPreferences sharedPref = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        return sharedPref.getBoolean("isSound", true);
    }

    public void playSound(int soundID){
        Log.i(TAG, "playSound = "+isSound);
        if (!getSound()) return;
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        float actVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // Effects follow the ring level at full scale; for example, 3 of 7 gives about 0.43.
        float volume = actVolume / maxVolume;
        // Priority 1, loop 0 (play once), normal rate 1f.
        soundPool.play(soundIDs.get(soundID), volume, volume, 1, 0, 1f);
    }

    void createSoundPoolsArray(){
        // Up to 10 effects can sound at once, on the ring stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_RING, 0);
        soundIDs.add(getSoundId("sound_call_menu.mp3"));
        soundIDs.add(getSoundId("sound_beaten.mp3"));
        soundIDs.add(getSoundId("sound_accept.mp3"));
        soundIDs.add(getSoundId("sound_click.mp3"));
        soundIDs.add(getSoundId("sound_cource.mp3"));
        soundIDs.add(getSoundId("sound_game_start_0.mp3"));
        soundIDs.add(getSoundId("sound_game_start_1.mp3"));
        soundIDs.add(getSoundId("sound_lose_0.mp3"));
        soundIDs.add(getSoundId("sound_lose_1.mp3"));
        soundIDs.add(getSoundId("sound_win_0.mp3"));
        soundIDs.add(getSoundId("sound_win_1.mp3"));
        soundIDs.add(getSoundId("sound_draw_0.mp3"));
        soundIDs.add(getSoundId("sound_draw_1.mp3"));
        // The music file is also loaded into the pool at SOUND_MUSIC_BACK, apart from the
        // MediaPlayer that startMusic uses.
        soundIDs.add(getSoundId("back_music.mp3"));
    }

    /**
     * SoundPool.load returns at once and decodes in the background, so a sound played too early
     * may be silent.
     */
    private int getSoundId(String fname){
        AssetFileDescriptor descriptor = null;
        int soundId = 0;
        try {
            descriptor = ctx.getAssets().openFd(fname);
            soundId = soundPool.load(descriptor, 1);
            // The pool keeps its own copy of the descriptor.
            descriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  soundId;
    }
}
