/*
 * Static helpers that start the app's screens with their data packed into intent extras, plus a
 * crash alert that ends the process.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.core.audio.AudioItem;
import app.core.news.NewsItem;
import app.core.util.DialogHelper;

import guangdiangtong.mshouyji.AudioPlayerActivity;
import guangdiangtong.mshouyji.PlayActivity;
import guangdiangtong.mshouyji.Zwcontentactivity;

import java.util.ArrayList;

public class IntentHelper {

	/**
	 * 打开崩溃的对话框
	 * 
	 * @param context
	 */
	public static void showCrashDialog(Context context) {

		// Pressing the alert's button calls System.exit(-1), ending the process with a nonzero
		// status.
		DialogHelper.createAlert(context, "程序发生异常",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						System.exit(-1);

					}

				}).show();

	}

	public static void openAudioPlayer(Context context, int position, ArrayList<AudioItem> lists) {
		Intent intent = new Intent(context, AudioPlayerActivity.class);
		intent.putExtra("position", position);
		// ArrayList matches putExtra's Serializable overload, so the list and its AudioItem
		// elements are serialized into the intent under data, next to the starting index under
		// position.
		intent.putExtra("data", lists);
		intent.putExtra("pressvbar", 0);
		context.startActivity(intent);
	}


	public static void openAudioPlaylist(Context context, int position, ArrayList<AudioItem> lists) {
		// Same position and data extras as openAudioPlayer, without pressvbar, but opening
		// PlayActivity.
		Intent intent = new Intent(context, PlayActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("data", lists);
		context.startActivity(intent);
	}


	public static void openArticle(Context context,NewsItem zuowen) {
		Intent intent = new Intent(context, Zwcontentactivity.class);
		// The whole NewsItem goes into the intent under the key zuowen.
		intent.putExtra("zuowen", zuowen);
		context.startActivity(intent);
	}
}
