/*
 * Keeps a static stack of activities behind a lazily created singleton, exposing the last pushed
 * one as the top.
 */
package app.core;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

	public static Stack<Activity> activities = new Stack<Activity>();
	public static ActivityStack instance;

	public static ActivityStack getInstance() {
		if (null == instance) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public Activity getTopActivity() {
		return activities.lastElement();
	}

}
