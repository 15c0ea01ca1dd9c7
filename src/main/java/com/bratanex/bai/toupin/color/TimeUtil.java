/*
 * Formats the current time for file names, and formats millisecond durations as minutes and
 * seconds.
 */
package com.bratanex.bai.toupin.color;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 当前时间，用作文件名
     */
    public static String now() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * 毫秒时长转为 mm:ss
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59, so 3725000 ms gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
