/*
 * Base screen: it registers every activity in ActivityStack and AppApplication on creation and
 * offers binding to PlayService. Subclasses call bindPlayService when they need playback. Once the
 * service connects, playService is set and the onPlayServiceConnected hook runs, which subclasses
 * override to refresh their player bar.
 */
package guangdiangtong.mshouyji;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.fragment.app.FragmentActivity;

import app.core.ActivityStack;
import app.core.AppApplication;
import guangdiangtong.mshouyji.services.PlayService;

/**
 * 所有界面的基类：登记到ActivityStack和AppApplication，并绑定播放服务。
 */
public class BaseActivity extends FragmentActivity {
    public PlayService playService;
    /**
     * True only while a successful bindService has not been followed by an unbind; it stops
     * unbindService from running twice.
     */
    public boolean bound;

    public ServiceConnection playConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            playService = ((PlayService.PlayBinder) binder).getService();
            onPlayServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Runs when the service is lost unexpectedly; bound stays true, so a later unbind
            // still releases the binding.
            playService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.activities.push(this);
        AppApplication.getInstance().addActivity(this);
    }

    public void bindPlayService() {
        bound = bindService(new Intent(this, PlayService.class), playConnection,
                BIND_AUTO_CREATE);
    }

    public void unbindPlayService() {
        if (bound) {
            unbindService(playConnection);
            bound = false;
            playService = null;
        }
    }

    /** 服务连上后调用，子类在这里刷新播放栏 */
    public void onPlayServiceConnected() {
    }
}
