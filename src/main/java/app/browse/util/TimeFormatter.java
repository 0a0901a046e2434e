/*
 * Formats a millisecond count as zero-padded minutes and seconds; minutes are not capped, so one
 * hour gives "60:00".
 */
package app.browse.util;

public class TimeFormatter {

    /** 毫秒转为"分:秒"，如 65000 为 "01:05" */
    public static String format(int ms) {
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
