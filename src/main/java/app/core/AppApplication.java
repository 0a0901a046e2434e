/*
 * Records activities in a list so exitApp can finish them all before ending the process, and
 * requests garbage collection on low memory.
 */
package app.core;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

public class AppApplication extends Application {
	public List<Activity> activities = new LinkedList<Activity>();
	public static AppApplication instance;

	public static synchronized AppApplication getInstance() {
		if (null == instance) {
			instance = new AppApplication();
		}
		return instance;
	}

	// 添加到容器
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/** 结束所有Activity并退出程序 */
	public void exitApp() {
		try {
			for (Activity activity : activities) {
				if (null != activity) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in finally, so the process exits with status 0 even if finishing an activity
			// throws.
			System.exit(0);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}
}
