/*
 * Process-wide playlist, refilled in place by PlayActivity and read by index by PlayService.
 */
package app.browse.util;

import app.core.audio.AudioItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前播放列表，PlayService按下标播放其中的音频。
 */
public class PlaylistStore {
    public static List<AudioItem> items = new ArrayList<AudioItem>();
}
