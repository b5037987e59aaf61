/*
 * Turns Date values into short display strings. getTimestampString compares a time with today's
 * and yesterday's bounds, which are recomputed from the device clock on every call, and picks
 * Chinese or English wording from the default locale. getFriendlytime gives relative text,
 * getDesString a fixed month-day-time form, and getWeekOfDate a Chinese weekday name. No state is
 * kept between calls.
 */
package com.hyphenate.easeui.utils;

import android.annotation.SuppressLint;

import com.hyphenate.util.TimeInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FriendlyTime {
    /**
     * Any default language starting with "zh" uses Chinese patterns with Locale.CHINESE, and every
     * other language uses English. In English, 14:05 today formats as "14:05 PM" and 14:05
     * yesterday as "Yesterday 02:05 PM". Older times also show the abbreviated month and day.
     */
    public static String getTimestampString(Date date) {
        String text = "";
        boolean isChinese = Locale.getDefault().getLanguage().startsWith("zh");
        SimpleDateFormat format;
        String pattern;

        long time = date.getTime();


        if(isSameDay(time)) {
            if (isChinese) {
                pattern = "aa HH:mm";
            } else {
                pattern = "HH:mm aa";
            }

        } else if(isYesterday(time)) {
            if (!isChinese) {
                pattern = "hh:mm aa";
                // The English label is prepended outside the pattern. The Chinese label sits
                // inside the pattern as literal text.
                text = "Yesterday ";
            } else {
                pattern = "昨天aa HH:mm";
            }
        }else{
            if (isChinese) {
                pattern = "M月d日aa HH:mm";
            } else {
                pattern = "MMM dd HH:mm aa";
            }
        }

        if(isChinese){
            format = new SimpleDateFormat(pattern, Locale.CHINESE);
        }else{
            format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        }

        return text+format.format(date);
    }

    private static boolean isSameDay(long time){
        TimeInfo info = getTodayStartAndEndTime();
        // Both bounds are exclusive, so a time of exactly 00:00:00.000 or 23:59:59.999 is not
        // treated as today and drops to a later branch.
        return time > info.getStartTime() && time< info.getEndTime();
    }

    private static boolean isYesterday(long time){
        TimeInfo info = getYesterdayStartAndEndTime();
        return time > info.getStartTime() && time< info.getEndTime();
    }

    /**
     * 获取昨天的开始时间、结束时间
     */
    @SuppressLint("WrongConstant")
    public static TimeInfo getYesterdayStartAndEndTime(){
        // Calendar.add handles month and year rollover, so shifting back one day before zeroing
        // the fields gives yesterday's midnight even on the first of a month.
        Calendar todayStart = Calendar.getInstance();
        todayStart.add(Calendar.DAY_OF_MONTH,-1);
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        // Converts to epoch milliseconds; the midnight it marks follows the default time zone.
        long startTime = todayStart.getTime().getTime();


        Calendar todayEnd = Calendar.getInstance();
        todayEnd.add(Calendar.DAY_OF_MONTH,-1);
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);
        long endTime = todayEnd.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(startTime);
        timeInfo.setEndTime(endTime);
        return timeInfo;
    }

    /**
     * 获取今天的开始时间、结束时间
     */
    @SuppressLint("WrongConstant")
    public static TimeInfo getTodayStartAndEndTime() {
        // Same field resets as the yesterday version without the day shift, so the range runs from
        // 00:00:00.000 to 23:59:59.999 of the current day.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long startTime = todayStart.getTime().getTime();

        Calendar todayEnd = Calendar.getInstance();
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);
        long endTime = todayEnd.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(startTime);
        timeInfo.setEndTime(endTime);
        return timeInfo;
    }

    public static String getFriendlytime(Date time) {

        //获取time距离当前的秒数
        String ftime = "";

        // Whole seconds elapsed. For secs = 7500, 7500/86400 is 0 and 7500%86400/3600 is 2, so the
        // result is "2小时前".
        long secs = (new Date().getTime() - time.getTime()) / 1000;

        // A zero or future difference falls back to the platform's locale string.
        if (secs <= 0)
            ftime = time.toLocaleString();
        else if (secs/86400 > 0) {

            // An age of one full day or more shows the date instead of relative text.
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
                ftime = formatter.format(time.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (secs%86400/3600 > 0)
            ftime = secs%86400/3600 + "小时前";
        else if (secs%86400%3600/60 > 0)
            ftime = secs%86400%3600/60 + "分钟前";
        else
            ftime = "刚刚";

        return ftime;
    }


    /**
     * Formats with the default locale and time zone, and returns the empty string if formatting
     * throws.
     */
    public static String getDesString(long time) {
        String desString = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            desString = formatter.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return desString;
    }


    /**
     * A null date means now. DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes
     * weekDays directly: Wednesday (4) gives index 3.
     */
    public static String getWeekOfDate(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        if(date!=null){
            cal.setTime(date);
        }


        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0){
            w = 0;
        }

        return weekDays[w];

    }
}
