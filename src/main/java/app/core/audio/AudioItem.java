package app.core.audio;

import guangdiangtong.mshouyji.serializable.tingshulist;

/**
 * 播放列表条目，字段见tingshulist。
 */
public class AudioItem extends tingshulist {
}
