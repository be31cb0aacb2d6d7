package com.game.BallBlast;

import android.content.Context;
import android.media.MediaPlayer;

import com.mi.mobilead.R;

/**
 * 游戏背景音乐：开屏结束后循环播放 res/raw/bgm，随界面暂停 / 恢复，退出时释放。
 */
public class BackgroundMusic {
    private static BackgroundMusic instance;

    private final Context context;
    private MediaPlayer player;
    private boolean playing = false;

    private BackgroundMusic(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized BackgroundMusic getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundMusic(context);
        }
        return instance;
    }

    public void play() {
        try {
            if (player == null) {
                player = MediaPlayer.create(context, R.raw.bgm);
                if (player == null) {
                    return;
                }
                player.setLooping(true);
            }
            if (!player.isPlaying()) {
                player.start();
            }
            playing = true;
        } catch (Throwable ignore) {
        }
    }

    public void pauseBackgroundMusic() {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (Throwable ignore) {
        }
    }

    public void resumeBackgroundMusic() {
        try {
            if (player != null && playing && !player.isPlaying()) {
                player.start();
            }
        } catch (Throwable ignore) {
        }
    }

    public void end() {
        try {
            if (player != null) {
                player.stop();
                player.release();
            }
        } catch (Throwable ignore) {
        }
        player = null;
        playing = false;
        synchronized (BackgroundMusic.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
