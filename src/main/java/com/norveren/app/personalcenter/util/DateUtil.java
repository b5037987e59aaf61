/*
 * Turns a past Date into a short relative label, and switches to a yyyy/MM/dd date once a day has
 * passed.
 */
package com.norveren.app.personalcenter.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 将给定时间格式化为相对当前时间的描述
     */
    public static String formatTime(Date date) {
        long now = new Date().getTime();
        return formatElapsed(now - date.getTime(), date);
    }

    public static String formatElapsed(long elapsedTime, Date date) {
        // Up to 3 minutes, including negative values for future dates, reads as just now. Below an
        // hour minutes are floored, so 200,000 ms gives "3分钟前". Below a day hours are floored, so
        // 5,400,000 ms gives "1小时前".
        if (elapsedTime <= 3 * 60 * 1000) {
            return "刚刚";
        }

        if (elapsedTime < 60 * 60 * 1000) {
            int minutes = (int) (elapsedTime / (60 * 1000));
            return minutes + "分钟前";
        }

        if (elapsedTime < 24 * 60 * 60 * 1000) {
            int hours = (int) (elapsedTime / (60 * 60 * 1000));
            return hours + "小时前";
        }

        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return mDateFormat.format(date);
    }


    /**
     * Index 0 is Sunday, so a Calendar day-of-week value minus one selects the name.
     */
    private static final String[] WEEK_NAMES = new String[]{
            "星期日",      // Calendar.SUNDAY == 1
            "星期一",
            "星期二",
            "星期三",
            "星期四",
            "星期五",
            "星期六"
    };


}
