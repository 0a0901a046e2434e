/*
 * Robolectric tests for audio playback. They cover IntentHelper opening the player screens, the
 * PlayerControlFragment bar driving a real PlayService, the bar's toasts for an empty playlist or
 * no network, and the service's wrap-around and TimeFormatter. setUp registers three episodes of
 * one, two and three minutes with ShadowMediaPlayer, empties the shared PlaylistStore, binds the
 * service and builds the main screen. open() then follows the intent the main screen started and
 * builds that player screen, so the tests can check its bar.
 */
package guangdiangtong.mshouyji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.browse.ui.PlayerControlFragment;
import app.browse.util.PlaylistStore;
import app.browse.util.TimeFormatter;
import app.core.IntentHelper;
import app.core.audio.AudioItem;
import guangdiangtong.mshouyji.services.PlayService;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    ArrayList<AudioItem> episodes = new ArrayList<>();
    PlayService service;
    FirstImplementionsActivity main;

    @Before
    public void setUp() {
        // Episode i lasts i * 60000 ms, so the bar shows 02:00 for episode 2 and 03:00 for episode
        // 3. The second MediaInfo argument, 0, is the preparation delay, so preparing completes at
        // once.
        for (int i = 1; i <= 3; i++) {
            AudioItem item = new AudioItem();
            item.setContent("第" + i + "集");
            item.setYinpin("http://localhost/audio" + i + ".mp3");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.getYinpin()),
                    new ShadowMediaPlayer.MediaInfo(i * 60000, 0));
            episodes.add(item);
        }
        // PlaylistStore.items is static, so it is emptied here to start each test with no
        // playlist.
        PlaylistStore.items.clear();
        // The service is bound before the activity is built, so the activity's bindService
        // receives this instance.
        service = TestSupport.bindRealPlayService();
        main = Robolectric.buildActivity(FirstImplementionsActivity.class).setup().get();
    }

    @Test
    public void openAudioPlayerPlaysTheHandedItemAndTheBarDrivesIt() {
        // Index 1 is the second episode, so the bar shows its title and a total time of 02:00
        // (120000 ms).
        PlayerControlFragment bar = open(() -> IntentHelper.openAudioPlayer(main, 1, episodes));
        assertTrue(service.isPlaying());
        assertEquals(1, service.getPlayIndex());
        assertEquals("第2集", bar.titleView.getText().toString());
        assertEquals("00:00/02:00", bar.playTimeView.getText().toString());

        // This seeks to 90000 ms. Idling the main looper lets the posted work run before the
        // clicks, and the time then reads 01:30 of 02:00.
        bar.progressBar.setProgress(90000);
        bar.seekListener.onStopTrackingTouch(bar.progressBar);
        shadowOf(Looper.getMainLooper()).idle();
        // The play button toggles: the first click pauses, and the second resumes at the same
        // index.
        bar.playButton.performClick();
        assertFalse(service.isPlaying());
        bar.playButton.performClick();
        assertTrue(service.isPlaying());
        assertEquals(1, service.getPlayIndex());
        assertEquals("01:30/02:00", bar.playTimeView.getText().toString());

        // From index 2, next wraps to 0, and previous from 0 wraps back to 2. The third episode
        // has just started, so it shows 00:00/03:00.
        bar.nextButton.performClick();
        assertEquals("第3集", bar.titleView.getText().toString());
        bar.nextButton.performClick();
        assertEquals(0, service.getPlayIndex());
        bar.prevButton.performClick();
        assertEquals(2, service.getPlayIndex());
        assertEquals("00:00/03:00", bar.playTimeView.getText().toString());

        // Clicking the bar body starts PlayActivity. getNextStartedActivity reads the intent
        // started by the bar's own activity, not by main.
        bar.controllerLayout.performClick();
        assertEquals(PlayActivity.class.getName(),
                shadowOf(bar.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openAudioPlaylistPlaysTheHandedItem() {
        PlayerControlFragment bar = open(() -> IntentHelper.openAudioPlaylist(main, 2, episodes));
        // Here the screen that starts must be PlayActivity itself, not its AudioPlayerActivity
        // subtype.
        assertEquals(PlayActivity.class, bar.getActivity().getClass());
        assertEquals(2, service.getPlayIndex());
        assertEquals("第3集", bar.titleView.getText().toString());
    }

    @Test
    public void emptyPlaylistAndOfflineGiveTheirToasts() {
        // The playlist is still empty at this point, so the play button is expected to show the
        // empty-playlist toast.
        main.playerBar.playButton.performClick();
        assertEquals("请选择节目哦", ShadowToast.getTextOfLatestToast());
        PlaylistStore.items.addAll(episodes);
        // A null active network is how the shadow ConnectivityManager reports being offline. The
        // bar is then expected to show a toast and start no activity.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.playerBar.controllerLayout.performClick();
        assertEquals("网络不给力，检查下网络吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void serviceRulesAndTimeFormat() {
        // Nothing is playing yet, so the duration is 0. playPrevious from the start wraps to the
        // last episode (index 2, 180000 ms), and playNext from there wraps back to 0.
        PlaylistStore.items.addAll(episodes);
        assertEquals(0, service.getDuration());
        service.playPrevious();
        assertEquals(2, service.getPlayIndex());
        assertEquals(180000, service.getDuration());
        service.playNext();
        assertEquals(0, service.getPlayIndex());
        // TimeFormatter gives minutes:seconds with no hour field. 65000 ms shows as 01:05, and
        // 3661000 ms (61 min 1 s) shows as 61:01.
        assertEquals("01:05", TimeFormatter.format(65000));
        assertEquals("61:01", TimeFormatter.format(3661000));
    }

    /** Runs the IntentHelper call on the main screen and opens the player screen it starts. */
    PlayerControlFragment open(Runnable call) {
        call.run();
        // The IntentHelper call is expected to start an activity from main. The class of its
        // component decides which screen to build.
        android.content.Intent intent = shadowOf(main).getNextStartedActivity();
        // Any component other than PlayActivity is taken to be AudioPlayerActivity. Both are
        // PlayActivity types, so the bar is read from the same field.
        Class<? extends PlayActivity> screen = intent.getComponent().getClassName().equals(PlayActivity.class.getName())
                ? PlayActivity.class : AudioPlayerActivity.class;
        PlayActivity player = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling lets the posted work run, so the bar is filled in before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return player.playerBar;
    }
}
