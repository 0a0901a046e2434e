/*
 * Static access to the application's private "config" preferences file. Every read and write goes
 * through prefs(), so the application instance must already exist.
 */
package app.browse.util;

import android.content.Context;
import android.content.SharedPreferences;

import guangdiangtong.mshouyji.ApplicationController;

/**
 * 应用的SharedPreferences读写。
 */
public class PrefsHelper {

    public static SharedPreferences prefs() {
        return ApplicationController.getInstance().getSharedPreferences("config",
                Context.MODE_PRIVATE);
    }

    public static void save(String key, String value) {
        // commit writes synchronously, so a get right after save sees the new value.
        prefs().edit().putString(key, value).commit();
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /** 用户等级，未保存时为"0" */
    public static String getUserLevel() {
        return get("user_level", "0");
    }
}
