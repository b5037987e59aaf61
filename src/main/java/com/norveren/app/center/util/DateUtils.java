/*
 * Formats dates for display: a relative age for past moments, a month-day hour:minute stamp for
 * epoch milliseconds, and a weekday name.
 */
package com.norveren.app.center.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Measures how long ago time was. A result of zero seconds or less falls back to
     * toLocaleString. A day or more gives yyyy/MM/dd, then come whole hours, then whole minutes,
     * and otherwise the just-now text. Integer division truncates, so 90 minutes ago gives 1 hour.
     * A null time throws NullPointerException.
     */
    public static String formatRelativeTime(Date time){
        //毫秒数
        long mis = new Date().getTime() - time.getTime();
        long seconds = mis / 1000;
        // A difference under one second also lands here, because 999 ms divides to 0 seconds.
        if(seconds <= 0){
            return time.toLocaleString();
        }

        long days = seconds / 24 / 3600;
        if (days > 0){
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                return sdf.format(time.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
        long hours = seconds / 3600;
        if(hours > 0){
            return hours + "小时前";
        }

        long minutes = seconds / 60;
        if(minutes > 0){
            return minutes + "分钟前";
        }

        return "刚刚";
    }

    /**
     * Formats epoch milliseconds in the default time zone. On any exception it prints the trace
     * and returns the empty string.
     */
    public static String formatTime(long time){
        String times = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            times = sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }


    /**
     * A null date means the current day. DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1
     * gives the array index, and Sunday maps to 0.
     */
    public static String getWeekDay(Date date){
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        if(date != null){
            cal.setTime(date);
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if(w < 0){
            w = 0;
        }
        return weekDays[w];
    }
}
