/*
 * Builds an alert with a message and a single 确定 button that calls onOk, without showing it; the
 * caller must call show().
 */
package app.core.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

	/**
	 * 只有一个确定按钮的提示框
	 */
	public static AlertDialog createAlert(Context context, String message,
			DialogInterface.OnClickListener onOk) {
		return new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("确定", onOk).create();
	}
}
