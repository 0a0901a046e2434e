/*
 * Plays the handed item as PlayActivity does, then seeks to the "pressvbar" offset, which defaults
 * to 0 ms.
 */
package guangdiangtong.mshouyji;

/**
 * 同PlayActivity，播放传来的条目后跳到"pressvbar"毫秒处。
 */
public class AudioPlayerActivity extends PlayActivity {

    @Override
    public void playHanded() {
        super.playHanded();
        playService.seekTo(getIntent().getIntExtra("pressvbar", 0));
    }
}
