/*
 * Player screen that hosts a PlayerControlFragment over the content area. An intent carrying
 * "data" replaces the shared playlist on creation. After PlayService connects in onStart, the item
 * at "position" is played once and the extra is removed.
 */
package guangdiangtong.mshouyji;

import android.os.Bundle;

import app.browse.ui.PlayerControlFragment;
import app.browse.util.PlaylistStore;
import app.core.audio.AudioItem;

import java.util.ArrayList;

/**
 * 播放界面：当前播放列表的播放栏。带"data"和"position"时先换成这个列表并播放那一个。
 */
public class PlayActivity extends BaseActivity {
    public PlayerControlFragment playerBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<AudioItem> data = (ArrayList<AudioItem>) getIntent().getSerializableExtra("data");
        if (data != null) {
            // Replaced in place, so PlayService, which reads PlaylistStore.items by index, sees
            // the new list.
            PlaylistStore.items.clear();
            PlaylistStore.items.addAll(data);
        }
        playerBar = PlayerControlFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, playerBar)
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindPlayService();
    }

    @Override
    public void onPlayServiceConnected() {
        // 传来的条目只播放一次，重新绑定时不再从头播放
        if (getIntent().hasExtra("data")) {
            playHanded();
            getIntent().removeExtra("data");
        }
        playerBar.updateControls();
    }

    public void playHanded() {
        // The default of 0 starts at the first item; subclasses extend this step, as
        // AudioPlayerActivity does.
        playerBar.playAt(getIntent().getIntExtra("position", 0));
    }
}
