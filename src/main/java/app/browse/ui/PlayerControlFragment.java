/*
 * A compact playback bar that drives the play service of the hosting BaseActivity and shows the
 * title, elapsed and total time, and a seek bar. Every action goes through activity.playService,
 * which is null while unbound, and titles come from the shared PlaylistStore.items at the
 * service's current index. While playback runs, updateControls starts a loop: refreshProgress
 * redraws, then posts message 1 to progressHandler 300 ms later, which calls refreshProgress
 * again. stopProgressUpdates removes that pending message to end the loop.
 */
package app.browse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.browse.util.NetworkChecker;
import app.browse.util.PlaylistStore;
import app.browse.util.TimeFormatter;
import guangdiangtong.mshouyji.BaseActivity;
import guangdiangtong.mshouyji.PlayActivity;
import guangdiangtong.mshouyji.R;
import guangdiangtong.mshouyji.circle.FocusTextView;
import guangdiangtong.mshouyji.services.PlayService;

public class PlayerControlFragment extends Fragment implements
        View.OnClickListener {
    public ImageView prevButton;
    public ImageView playButton;
    public ImageView nextButton;
    public TextView playTimeView;
    public SeekBar progressBar;
    public RelativeLayout controllerLayout;
    public FocusTextView titleView;
    public BaseActivity activity;
    public boolean paused;


    public static PlayerControlFragment newInstance() {
        return new PlayerControlFragment();
    }

    /**
     * The host must be a BaseActivity or this cast throws. Because the instance is retained, the
     * field is pointed at each new host as it attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps this instance, its fields and its handler across configuration changes
        // instead of building a new fragment.
        setRetainInstance(true);
    }

    /**
     * The title is read at the service's currentIndex, so that index must lie inside
     * PlaylistStore.items. An empty playlist or an unbound service leaves the old text in place.
     */
    public void updateTitle() {
        if (PlaylistStore.items.size() > 0 && activity.playService != null)
            titleView.setText(PlaylistStore.items.get(activity.playService.currentIndex)
                    .getContent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fmsubcontroller, container, false);
        playTimeView=view.findViewById(R.id.subtv_play_time);
        prevButton = view.findViewById(R.id.iv_pre);
        playButton = view.findViewById(R.id.iv_play);
        nextButton =  view.findViewById(R.id.iv_next);
        titleView = view.findViewById(R.id.tv_play_title);
        controllerLayout =  view.findViewById(R.id.rl_controller);
        progressBar =  view.findViewById(R.id.play_progress);
        progressBar.setOnSeekBarChangeListener(seekListener);
        prevButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        controllerLayout.setOnClickListener(this);


        // Run once the views exist so a service that is already playing shows its title and
        // progress right away.
        updateControls();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Binding happens only for a host whose class name contains "FirstImplementionsActivity",
        // while onStop unbinds for every host.
        if (getActivity().getClass().getName().contains("FirstImplementionsActivity"))
            activity.bindPlayService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets syncProgress move the seek bar again.
        paused = false;
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        activity.unbindPlayService();
    }

    public final void onPositionSet(int index) {
        // With no bound service the request is dropped silently.
        if (activity.playService != null)
            activity.playService.play(index);
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Both checks run before the switch, so they also block opening the full player screen.
        if (!NetworkChecker.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，检查下网络吧", Toast.LENGTH_SHORT).show();
            return;
        }

        if (PlaylistStore.items.isEmpty()) {
            Toast.makeText(activity, "请选择节目哦", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_pre:
                if (activity.playService != null) {
                    activity.playService.playPrevious();
                }
                break;
            case R.id.iv_play:
                if (activity.playService != null) {
                    // Pausing only swaps the icon. Resuming goes through playAt at the service's
                    // stored index, so the seek bar maximum and the icon are refreshed as well.
                    if (activity.playService.isPlaying()) {
                        activity.playService.pause();
                        playButton.setImageResource(android.R.drawable.ic_media_play);
                    } else {
                        playAt(activity.playService.getPlayIndex());
                    }
                }
                break;
            case R.id.iv_next:
                if (activity.playService != null)
                    activity.playService.playNext();
                break;
            case R.id.rl_controller:
                Intent intent = new Intent(activity, PlayActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // This starts or stops the progress loop to match the state the button left behind.
        updateControls();
    }

    public void syncProgress(int progress) {
        // Outside updates are ignored between onPause and onResume.
        if (paused) {
            return;
        }
        progressBar.setProgress(progress);
    }

    public void refreshProgress() {
        // Removing any pending message first keeps a single update scheduled, so repeated calls do
        // not stack parallel 300 ms loops.
        stopProgressUpdates();
        if (activity.playService != null) {
            playTimeView.setText(TimeFormatter.format(activity
                    .playService.getCurrentPosition())
                    + "/"
                    + TimeFormatter.format(activity.playService.getDuration()));
            // The bar uses the same units as getCurrentPosition because its maximum is set from
            // getDuration. For example, position 30000 of duration 120000 puts the thumb a quarter
            // of the way along.
            progressBar.setProgress(activity.playService.getCurrentPosition());
            progressHandler.sendEmptyMessageDelayed(1, 300);
        }
    }

    public void stopProgressUpdates() {
        progressHandler.removeMessages(1);
    }

    public void playAt(int pos) {
        // An empty playlist or a negative index such as -1 leaves playback untouched.
        if (PlaylistStore.items.isEmpty() || pos < 0) {
            return;
        }
        // The maximum is read before play starts; updateControls sets it again from the duration
        // once playback is running.
        if (activity.playService != null)
            progressBar.setMax(activity.playService.getDuration());
        onPositionSet(pos);
        if (activity.playService != null) {
            if (activity.playService.isPlaying()) {
                playButton.setImageResource(android.R.drawable.ic_media_pause);
            } else {
                playButton.setImageResource(android.R.drawable.ic_media_play);
            }
        }
        updateControls();
    }

    public void updateControls() {
        if (activity.playService != null) {
            if (activity.playService.isPlaying()) {
                progressBar.setMax(activity.playService
                        .getDuration());
                refreshProgress();
            } else {
                stopProgressUpdates();
            }
        }
        updateTitle();
    }

    /**
     * Message 1 is the only case handled; refreshProgress posts it and it leads back to
     * refreshProgress, which makes the update repeat.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshProgress();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 进度条拖动事件
     **/
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        // Seeking waits until the drag ends, then sends the bar value straight to the service as a
        // position in the duration's units.
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            if (activity.playService != null)
                activity.playService.seekTo(progress);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
        }
    };
}
