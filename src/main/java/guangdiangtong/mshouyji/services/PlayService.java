/*
 * Bound service that owns one MediaPlayer and plays PlaylistStore.items by index. preparedItem
 * records which item the player holds, so play resumes that item rather than restarting it.
 * Position, duration and seek do nothing until an item is prepared. Clients reach the service
 * through PlayBinder, which BaseActivity binds.
 */
package guangdiangtong.mshouyji.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import app.browse.util.PlaylistStore;
import app.core.audio.AudioItem;

import java.io.IOException;

/**
 * 播放服务：用MediaPlayer按下标播放PlaylistStore.items里的音频（yinpin地址）。
 */
public class PlayService extends Service {
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public int currentIndex;
    /** 已准备好的条目，未准备时为null */
    public AudioItem preparedItem;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlayBinder();
    }

    /**
     * 播放第index个；是暂停中的当前条目时接着播放。
     */
    public void play(int index) {
        AudioItem item = PlaylistStore.items.get(index);
        currentIndex = index;
        // Identity check: only the same object resumes, so an equal item from a refilled list is
        // prepared again.
        if (item == preparedItem) {
            mediaPlayer.start();
            return;
        }
        // Cleared before the reset, so a failed setDataSource or prepare leaves no prepared item
        // and the getters return 0. prepare runs synchronously and blocks the calling thread while
        // the source loads.
        preparedItem = null;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(item.getYinpin());
            mediaPlayer.prepare();
            preparedItem = item;
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /** 下一个，最后一个之后回到第一个 */
    public void playNext() {
        // Needs a non-empty playlist. With 3 items, index 2 wraps to 0.
        play((currentIndex + 1) % PlaylistStore.items.size());
    }

    /** 上一个，第一个之前是最后一个 */
    public void playPrevious() {
        // Adding the size keeps the value non-negative: with 3 items, index 0 gives (0+3-1)%3 = 2,
        // the last item.
        play((currentIndex + PlaylistStore.items.size() - 1) % PlaylistStore.items.size());
    }

    public int getPlayIndex() {
        return currentIndex;
    }

    public int getCurrentPosition() {
        return preparedItem != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return preparedItem != null ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(int ms) {
        if (preparedItem != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    @Override
    public void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
