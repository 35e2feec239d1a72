/*
 * Turns epoch-millisecond timestamps into display strings and works out Monday-based week ranges.
 * Each call checks BaseApplication.isChinese() to pick either the Chinese or the English pattern
 * map. Most formatters look up a pattern, build a new SimpleDateFormat and lowercase the result.
 * The relative formatters compare the timestamp with the current clock. From that they choose
 * minutes- or hours-ago text, today/yesterday labels, weekday names or a date pattern. For weeks,
 * getMondaysOfMonth or getChooseMondays build a sorted list of Monday instants and
 * getSundaysFromMondays derives a matching end for each one. formatWeekInMonth and getWeekIndex
 * then scan those index-aligned pairs to find the week that holds a timestamp.
 */
package com.quanorel.ingage.core.util;

import android.content.Context;

import com.quanorel.ingage.AppResources;
import com.quanorel.ingage.core.application.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, and the only shared state is the pattern maps, the weekday lists and
 * dayMillis that the static initializer fills.
 */
public class DateFormatUtils {

    /**
     * The key constants are lookup keys into zhDatePatterns and enDatePatterns, not patterns
     * themselves. formatTimeWithKey treats any key missing from the chosen map as a request for
     * relative text.
     */
    public static final String longDateKey = "long_date";

    public static final String longDateWeekKey = "long_date_week";

    public static final String shortDateKey = "short_date";

    public static final String longTimeKey = "long_time";

    public static final String shortTimeKey = "short_time";

    /**
     * yyyy-MM-dd HH:mm
     */
    public static final String hhmmKey = "hhmm";

    /**
     * Although its value looks like a pattern, only its mapped entry is used for formatting:
     * "M月d日" in Chinese and "MM-dd" in English.
     */
    public static final String monthDayKey = "MM-dd";

    /**
     * In both maps this key maps to "HH:mm", a padded 24-hour time; the key text "HH-MM" is never
     * parsed as a pattern.
     */
    public static final String hourMinuteKey = "HH-MM";

    /**
     * Chinese maps this key to a month-only pattern, while English maps it to "yyyy-MM", so
     * English output also carries the year.
     */
    public static final String monthKey = "MM";

    public static final String yearMonthKey = "YYYY_MM";

    public static final String yearMonthDayKey = "YYYY_MM_DD";
    /**
     * The Chinese pattern shows day-of-month and time without the month, while the English pattern
     * includes "MM-dd".
     */
    public static final String dateMonthHourKey = "DATE_MM_HH";

    /**
     * Maps to the same seconds-resolution pattern in both languages, so output from this key does
     * not depend on the language setting.
     */
    public static final String datePhotoTimeKey = "DATE_PHOTO_TIME";

    /**
     * The formatTimeWithKey and formatRelativeDate branches append these suffixes after a count.
     * They add the Chinese forms directly and the English forms after a single space.
     */
    public static final String minutesAgoZh = "分钟前";

    public static final String minutesAgo = "minutes ago";

    public static final String hoursAgoZh = "小时前";

    public static final String hoursAgo = "hours ago";

    /**
     * The label methods further down write the same words as string literals instead of reading
     * these constants, so editing a constant alone leaves their output unchanged.
     */
    public static final String todayZh = "今天";

    public static final String today = "today";

    public static final String yesterdayZh = "昨天";

    public static final String yesterday = "yesterday";

    public static final String dayBeforeYesterdayZh = "前天";

    public static final String dayBeforeYesterday = "the day before yesterday";

    public static final String thisWeekZh = "本周";

    public static final String thisWeek = "this week";

    public static final String lastWeekZh = "上周";

    public static final String lastWeek = "last week";

    public static final String thisMonthZh = "本月";

    public static final String thisMonth = "this month";

    public static final String lastMonthZh = "上月";

    public static final String lastMonth = "last month";

    public static final String yearZh = "年";

    public static final String monthZh = "月";

    public static final String dayZh = "日";

    /**
     * The letter N is a placeholder that formatWeekInMonth replaces with the week number. The
     * English template begins with a space so it stays separate from the year-month text in front
     * of it.
     */
    public static final String weekNZh = "第N周";

    public static final String weekNumberTemplate = " week N";

    /**
     * The static initializer fills both maps once, and each of the thirteen key constants has an
     * entry in both.
     */
    public static final Map<String, String> zhDatePatterns = new HashMap<String, String>();

    public static final Map<String, String> enDatePatterns = new HashMap<String, String>();

    /**
     * Index 0 is Sunday and index 6 is Saturday, matching the Calendar.DAY_OF_WEEK minus one value
     * that getWeekdayIndex returns.
     */
    public static final ArrayList<String> enWeekdayNames = new ArrayList<String>();

    public static final ArrayList<String> zhWeekdayNames = new ArrayList<String>();

    /**
     * One day is 24 * 3600 * 1000 = 86,400,000 ms. The week helpers use it for plain millisecond
     * offsets, so seven days is 604,800,000 ms.
     */
    public static long dayMillis = 24 * 3600 * 1000;

    static {
        // Some entries use string literals equal to the constants' values (for example "long_date"
        // equals longDateKey), so a lookup by constant or by literal reaches the same entry.
        zhDatePatterns.put("long_date", "yyyy-MM-dd");
        // EEE prints the abbreviated weekday in the default locale, and the callers then lowercase
        // it.
        zhDatePatterns.put("long_date_week", "yyyy-M-d EEE");
        // Chinese short patterns use unpadded M and d plus unit characters, whereas the English
        // entries below use zero-padded MM-dd.
        zhDatePatterns.put(shortDateKey, "M月d日");
        zhDatePatterns.put(longTimeKey, "yyyy-M-d H:mm");
        zhDatePatterns.put("short_time", "M月d日 H:mm");
        zhDatePatterns.put(hhmmKey, "yyyy-MM-dd HH:mm");
        zhDatePatterns.put("MM-dd", "M月d日");
        zhDatePatterns.put(hourMinuteKey, "HH:mm");
        zhDatePatterns.put(monthKey, "MM月");
        zhDatePatterns.put(yearMonthKey, "yyyy年MM月");
        zhDatePatterns.put(yearMonthDayKey, "yyyy年M月d日");
        zhDatePatterns.put(dateMonthHourKey, "dd日 HH:mm");
        zhDatePatterns.put(datePhotoTimeKey, "yyyy-MM-dd HH:mm:ss");
        enDatePatterns.put("long_date", "yyyy-MM-dd");
        enDatePatterns.put("long_date_week", "yyyy-MM-dd EEE");
        enDatePatterns.put(shortDateKey, "MM-dd");
        enDatePatterns.put(longTimeKey, "yyyy-MM-dd H:mm");
        enDatePatterns.put("short_time", "MM-dd H:mm");
        enDatePatterns.put(hhmmKey, "yyyy-MM-dd HH:mm");
        enDatePatterns.put("MM-dd", "MM-dd");
        enDatePatterns.put(hourMinuteKey, "HH:mm");
        enDatePatterns.put(monthKey, "yyyy-MM");
        enDatePatterns.put(yearMonthKey, "yyyy-MM");
        enDatePatterns.put(yearMonthDayKey, "yyyy-MM-dd");
        enDatePatterns.put(dateMonthHourKey, "MM-dd HH:mm");
        enDatePatterns.put(datePhotoTimeKey, "yyyy-MM-dd HH:mm:ss");
        // Insertion order fixes the index of each name and must stay Sunday first, because
        // getWeekdayIndex results are used directly as list indices.
        zhWeekdayNames.add("星期天");
        zhWeekdayNames.add("星期一");
        zhWeekdayNames.add("星期二");
        zhWeekdayNames.add("星期三");
        zhWeekdayNames.add("星期四");
        zhWeekdayNames.add("星期五");
        zhWeekdayNames.add("星期六");
        enWeekdayNames.add("sunday");
        enWeekdayNames.add("monday");
        enWeekdayNames.add("tuesday");
        enWeekdayNames.add("wednesday");
        enWeekdayNames.add("thursday");
        enWeekdayNames.add("friday");
        enWeekdayNames.add("saturday");
    }

    /**
     * No null key is ever put into either HashMap, so containsKey(null) is false and this always
     * takes the relative branch of formatTimeWithKey.
     */
    public static String formatRelativeTime(long time) {

        return formatTimeWithKey(time, null);
    }

    /**
     * Formats with the keyed pattern when the key exists in the current language map. Otherwise it
     * produces relative text from the gap between now and time. For example, hhmmKey yields
     * "yyyy-MM-dd HH:mm" in either language, while an unknown key with a 150,000 ms gap yields "2
     * minutes ago".
     */
    public static String formatTimeWithKey(long time, String key) {

        // The map is chosen again on every call, so a language switch takes effect on the next
        // call without resetting anything.
        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        String result = "";
        if (dataPatterns.containsKey(key)) {
            // A new formatter per call uses the default locale and time zone and is never shared
            // between threads.
            SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get(key));
            // toLowerCase affects only alphabetic parts such as English weekday abbreviations from
            // EEE; digits and Chinese characters pass through unchanged.
            result = formater.format(new Date(time)).toLowerCase();

        } else {
            // Calendar.getInstance uses the default time zone, so the year comparison is made in
            // local time.
            Calendar current = Calendar.getInstance();
            Calendar targetCal = Calendar.getInstance();
            targetCal.setTimeInMillis(time);
            StringBuilder sb = new StringBuilder();
                // The year is tested before the gap. A time two hours earlier but in the previous
                // calendar year therefore gets the long_time pattern instead of "hours ago".
                if (current.get(current.YEAR) == targetCal.get(targetCal.YEAR)) {
                    long currentTime = current.getTimeInMillis();
                    long createTime = targetCal.getTimeInMillis();
                    long detal = currentTime - createTime;
                    // 1000 * 60 * 60 is 3,600,000, which fits in an int before it is compared with
                    // the long gap. Any gap under one hour gives a minute count.
                    if (detal < 1000 * 60 * 60) {
                        // Gaps under 60,000 ms are raised to exactly one minute so the count is
                        // never 0. A future timestamp gives a negative gap, which also lands here
                        // and reads as 1 minute.
                        if (detal < 60 * 1000) {
                            detal = 1000 * 60;
                        }
                    if (BaseApplication.isChinese()) {
                        result = sb.append(detal / (1000 * 60)).append(minutesAgoZh).toString();
                        } else {
                        result = sb.append(detal / (1000 * 60)).append(" ").append(minutesAgo).toString();
                        }
                    } else if (detal < 1000 * 60 * 60 * 24) {
                        if (BaseApplication.isChinese()) {
                            result = sb.append(detal / (1000 * 60 * 60)).append(hoursAgoZh).toString();
                        } else {
                            result = sb.append(detal / (1000 * 60 * 60)).append(" ").append(hoursAgo).toString();
                        }
                    } else {
                        // Gaps of a day or more within the same year fall back to short_time,
                        // which shows month, day and time without the year.
                        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("short_time"));
                        result = formater.format(new Date(time)).toLowerCase();
                    }
                } else {
                    SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("long_time"));
                    result = formater.format(new Date(time)).toLowerCase();
                }

        }
        return result;
    }

    /**
     * Follows the same minutes/hours rules as formatTimeWithKey, but older times become date-only
     * text. Same-year times use the MM-dd key entry and other years use long_date.
     */
    public static String formatRelativeDate(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar current = Calendar.getInstance();
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(time);
        StringBuilder sb = new StringBuilder();
        String result = "";
        if (current.get(current.YEAR) == targetCal.get(targetCal.YEAR)) {
            long currentTime = current.getTimeInMillis();
            long createTime = targetCal.getTimeInMillis();
            long detal = currentTime - createTime;
            if (detal < 1000 * 60 * 60) {
                if (detal < 60 * 1000) {
                    detal = 1000 * 60;
                }
                if (BaseApplication.isChinese()) {
                    result = sb.append(detal / (1000 * 60)).append(minutesAgoZh).toString();
                } else {
                    result = sb.append(detal / (1000 * 60)).append(" ").append(minutesAgo).toString();
                }
            } else if (detal < 1000 * 60 * 60 * 24) {
                if (BaseApplication.isChinese()) {
                    result = sb.append(detal / (1000 * 60 * 60)).append(hoursAgoZh).toString();
                } else {
                    result = sb.append(detal / (1000 * 60 * 60)).append(" ").append(hoursAgo).toString();
                }
            } else {
                SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("MM-dd"));
                result = formater.format(new Date(time)).toLowerCase();
            }
        } else {
            SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("long_date"));
            result = formater.format(new Date(time)).toLowerCase();
        }
        return result;
    }

    /**
     * Always uses the seconds-resolution photo pattern, which is the same in both maps.
     */
    public static String formatPhotoTime(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("DATE_PHOTO_TIME"));
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * Formats with the YYYY_MM entry: "yyyy-MM" in English or a year-month pattern with Chinese
     * unit characters. The Calendar built here does not feed into the result.
     */
    public static String formatYearMonth(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(time);
        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("YYYY_MM"));
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * A time on today's calendar date shows only "HH:mm", which formatTimeWithKey looks up again
     * with hourMinuteKey. Other days of the same year use short_time, and other years use
     * long_time.
     */
    public static String formatTodayOrTime(long time) {
        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar current = Calendar.getInstance();
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(time);
        StringBuilder sb = new StringBuilder();
        String result = "";
        if (current.get(current.YEAR) == targetCal.get(targetCal.YEAR)) {
            // Month and day are compared together, so a time on the same day number in a different
            // month is not treated as today.
            if (current.get(current.MONTH) == targetCal.get(targetCal.MONTH) && current.get(current.DAY_OF_MONTH) == targetCal.get(targetCal.DAY_OF_MONTH)) {
                result = formatTimeWithKey(time, hourMinuteKey);
            } else {
                SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("short_time"));
                result = formater.format(new Date(time)).toLowerCase();
            }
        } else {
            SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("long_time"));
            result = formater.format(new Date(time)).toLowerCase();
        }
        return result;
    }

    /**
     * The long_date entry is "yyyy-MM-dd" in both maps, so the result does not depend on the
     * language.
     */
    public static String formatLongDate(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("long_date"));
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * The pattern is hard-coded as unpadded "yyyy-M-d", so the language check above has no effect
     * on the output. formatWeekLinks log lines use this format.
     */
    public static String formatShortYmd(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar created = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-M-d");
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * Always produces zero-padded "yyyy-MM-dd", whatever the language.
     */
    public static String formatIsoDate(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar created = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * Reads the same YYYY_MM entry as formatYearMonth, so both methods return identical strings
     * for the same input.
     */
    public static String formatYearMonthKey(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("YYYY_MM"));
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * Shows "M月d日" in Chinese and zero-padded "MM-dd" in English.
     */
    public static String formatMonthDay(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("MM-dd"));
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * Always produces "MM-dd", whatever the language.
     */
    public static String formatMonthDayPlain(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar created = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formater = new SimpleDateFormat("MM-dd");
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * Leaves out the year when time falls in the current local year and adds it otherwise.
     */
    public static String formatSameYearDate(long time) {
        Calendar created = Calendar.getInstance();
        int year = created.get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (year == calendar.get(Calendar.YEAR)) {
            SimpleDateFormat formater = new SimpleDateFormat("MM-dd");
            String result = formater.format(new Date(time)).toLowerCase();
            return result;
        } else {
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
            String result = formater.format(new Date(time)).toLowerCase();
            return result;
        }
    }

    /**
     * Returns the four-digit year of time in the default time zone.
     */
    public static String formatYear(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar created = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formater = new SimpleDateFormat("yyyy");
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * The Date(String) constructor parses strTime and throws IllegalArgumentException when it
     * cannot. The output is the two-digit month, for example "03" for March.
     */
    public static String formatMonthFromString(String strTime) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        SimpleDateFormat formater = new SimpleDateFormat("MM");
        String result = formater.format(new Date(strTime)).toLowerCase();
        return result;
    }

    /**
     * long_time gives "yyyy-M-d H:mm" in Chinese or "yyyy-MM-dd H:mm" in English; in both the hour
     * is 24-hour and unpadded.
     */
    public static String formatLongTime(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar created = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get("long_time"));
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * short_date gives "M月d日" in Chinese and "MM-dd" in English; formatDayLabel and
     * formatDateLabel fall back to it.
     */
    public static String formatShortDate(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar created = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get(shortDateKey));
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * Uses the year-month-day key: Chinese shows unit characters and English shows "yyyy-MM-dd".
     */
    public static String formatYearMonthDay(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar created = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get(yearMonthDayKey));
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * Builds month/day by hand with zero padding. Calendar.MONTH is zero-based, hence the +1, so
     * month index 0 and day 5 give "01/05".
     */
    public static String formatMonthDaySlash(long time) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String result = String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "/" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH));

        return result;
    }

    /**
     * Both maps give "HH:mm", so this returns, for example, "09:05" whatever the language. Several
     * label methods append its result.
     */
    public static String formatHourMinute(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar created = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get(hourMinuteKey));
        String result = formater.format(new Date(time)).toLowerCase();
        return result;
    }

    /**
     * Reads a weekday name from a string-array resource. An index outside the array's length
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getWeekdayName(Context context, int index) {

        return context.getResources().getStringArray(AppResources.ArrayResources.weekdayNames)[index];
    }

    /**
     * 格式化显示时间
     */
    public static String formatDayLabel(long time) {

        // Changing the hour and seconds keeps d on today's date, and the branches below read only
        // its year, month and day.
        Date d = new Date(System.currentTimeMillis());

        d.setHours(0);
        d.setSeconds(0);
        d.setSeconds(0);

        Date date = new Date(time);
        String dateStr = "";
        // Date.getYear counts from 1900 and getMonth is zero-based, but both sides use the same
        // encoding. The yesterday and day-before tests also require the same month, so on the 1st
        // of a month the previous month's last day falls through to formatShortDate.
        if (date.getYear() == d.getYear() && date.getMonth() == d.getMonth() && date.getDate() == d.getDate()) {
            dateStr = BaseApplication.isChinese() ? "今天" : "today";
        } else if (date.getYear() == d.getYear() && date.getMonth() == d.getMonth() && date.getDate() == d.getDate() - 1) {
            dateStr = BaseApplication.isChinese() ? "昨天" : "yesterday";
        } else if (date.getYear() == d.getYear() && date.getMonth() == d.getMonth() && date.getDate() == d.getDate() - 2) {
            dateStr = BaseApplication.isChinese() ? "前天" : "the day before yesterday";
        } else {
            // Any date outside the three labelled days, including future dates, gets the
            // short_date pattern.
            dateStr = formatShortDate(time);
        }
        return dateStr;
    }

    /**
     * Builds a label that gets coarser with distance: today or yesterday, then the short date
     * within the current month, then the monthKey pattern within the year, then year-month. In
     * English, monthKey already includes the year.
     */
    public static String formatDateLabel(long time) {

        Date d = new Date(System.currentTimeMillis());
        d.setHours(0);
        d.setSeconds(0);
        d.setSeconds(0);

        Date date = new Date(time);
        String dateStr = "";
        if (date.getYear() == d.getYear() && date.getMonth() == d.getMonth() && date.getDate() == d.getDate()) {
            dateStr = BaseApplication.isChinese() ? "今天" : "today";
        } else if (date.getYear() == d.getYear() && date.getMonth() == d.getMonth() && date.getDate() == d.getDate() - 1) {
            dateStr = BaseApplication.isChinese() ? "昨天" : "yesterday";
        } else if (date.getYear() == d.getYear() && date.getMonth() == d.getMonth()) {
            dateStr = formatShortDate(time);
        } else if (date.getYear() == d.getYear()) {

            dateStr = formatTimeWithKey(time, monthKey);
        } else {
            dateStr = formatTimeWithKey(time, yearMonthKey);
        }
        return dateStr;
    }

    /**
     * Shows only "HH:mm" for any time in the current month, even on a different day. Times in
     * other months show a fixed "MM-dd".
     */
    public static String formatMonthDayOrTime(long time) {
        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar current = Calendar.getInstance();
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(time);
        String result = "";
        if (current.get(current.YEAR) == targetCal.get(targetCal.YEAR) && current.get(current.MONTH) == targetCal.get(targetCal.MONTH)) {
            SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get(hourMinuteKey));
            result = formater.format(new Date(time)).toLowerCase();

        } else {// 跨月日期显示月日，不显示今天
            SimpleDateFormat formater = new SimpleDateFormat("MM-dd");
            result = formater.format(new Date(time)).toLowerCase();
        }
        return result;
    }

    /**
     * Returns "HH:mm" only when time is in the current year and month, and returns an empty string
     * otherwise; callers must handle the empty case.
     */
    public static String formatTimeIfSameMonth(long time) {
        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar current = Calendar.getInstance();
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTimeInMillis(time);
        if (current.get(current.YEAR) == targetCal.get(targetCal.YEAR)) {
            if (current.get(current.MONTH) == targetCal.get(targetCal.MONTH)) {
                SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get(hourMinuteKey));
                return formater.format(new Date(time)).toLowerCase();
            }
        }
        return "";
    }

    /**
     * Combines a day label with the clock time for recent dates: today gives the time only,
     * yesterday gives the label plus time, and other days this month give "MM-dd HH:mm". Earlier
     * months show only the date, with the year added when it differs.
     */
    public static String formatDateTimeLabel(long time) {

        Date d = new Date(System.currentTimeMillis());
        d.setHours(0);
        d.setSeconds(0);
        d.setSeconds(0);

        Date date = new Date(time);
        String dateStr = "";
        if (date.getYear() == d.getYear() && date.getMonth() == d.getMonth() && date.getDate() == d.getDate()) {

            dateStr = formatHourMinute(time);
        } else if (date.getYear() == d.getYear() && date.getMonth() == d.getMonth() && date.getDate() == d.getDate() - 1) {

            dateStr = (BaseApplication.isChinese() ? "昨天" : "yesterday") + " " + formatHourMinute(time);
        } else if (date.getYear() == d.getYear() && date.getMonth() == d.getMonth()) {

            // The day parts come from a fixed "MM-dd" pattern and are not language-dependent; only
            // the appended time goes through the pattern maps.
            dateStr = new SimpleDateFormat("MM-dd").format(new Date(time)).toLowerCase() + " " + formatHourMinute(time);
        } else if (date.getYear() == d.getYear()) {

            dateStr = new SimpleDateFormat("MM-dd").format(new Date(time)).toLowerCase();
        } else {
            dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)).toLowerCase();
        }

        return dateStr;
    }

    /**
     * Labels a time relative to the current Monday-based week. Today gives the clock time,
     * yesterday within the same month gives a label, and any other day of this week gives the
     * weekday name. Everything else gets "yyyy-MM-dd".
     */
    public static String formatWeekLabel(long time) {

        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        // The first day of the week must be set before WEEK_OF_YEAR is read, so that a Sunday
        // counts as part of the week that began the previous Monday.
        current.setFirstDayOfWeek(Calendar.MONDAY);
        target.setFirstDayOfWeek(Calendar.MONDAY);

        target.setTimeInMillis(time);
        int cy = current.get(Calendar.YEAR);
        int cw = current.get(Calendar.WEEK_OF_YEAR);
        int ty = target.get(Calendar.YEAR);
        int tw = target.get(Calendar.WEEK_OF_YEAR);

        // Logs the two year/week pairs through DebugLog; the branches below read the fields again
        // instead of using these locals.
        DebugLog.logInfo("currentYear,currentWeek", cy + "," + cw);
        DebugLog.logInfo("messageYear,messageWeek", ty + "," + tw);

        String dateStr = "";
        // current has no explicit time set, so it holds the instant of its getInstance call.
        if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR) && current.get(Calendar.MONTH) == target.get(Calendar.MONTH) && current.get(Calendar.DATE) == target.get(Calendar.DATE)) {

            dateStr = formatHourMinute(time);
        } else if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR) && current.get(Calendar.MONTH) == target.get(Calendar.MONTH) && current.get(Calendar.DATE) == target.get(Calendar.DATE) + 1) {

            dateStr = BaseApplication.isChinese() ? "昨天" : "yesterday";
        } else if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR) && current.get(Calendar.WEEK_OF_YEAR) == target.get(Calendar.WEEK_OF_YEAR)) {

            // getWeekdayIndex returns 0 to 6 with Sunday at 0, matching the order of the lists.
            dateStr = BaseApplication.isChinese() ? zhWeekdayNames.get(getWeekdayIndex(time)) : enWeekdayNames.get(getWeekdayIndex(time));
        } else if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)).toLowerCase();
        } else {
            dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)).toLowerCase();
        }

        return dateStr;
    }

    /**
     * setFirstDayOfWeek does not change DAY_OF_WEEK values, so SUNDAY (1) maps to 0 and SATURDAY
     * (7) maps to 6 whatever the week start.
     */
    public static int getWeekdayIndex(long time) {

        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        target.setFirstDayOfWeek(Calendar.MONDAY);
        return target.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Same branch order as formatWeekLabel, but every branch includes the time. Older dates use
     * hhmmKey, which is "yyyy-MM-dd HH:mm" in both maps.
     */
    public static String formatRecentDateTime(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }
        Calendar current = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        current.setFirstDayOfWeek(Calendar.MONDAY);
        target.setFirstDayOfWeek(Calendar.MONDAY);
        // current is set to the wall clock explicitly, and target is set after the first day of
        // the week so that WEEK_OF_YEAR is computed with Monday weeks.
        current.setTimeInMillis(System.currentTimeMillis());
        target.setTimeInMillis(time);
        String dateStr = "";
        if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR) && current.get(Calendar.MONTH) == target.get(Calendar.MONTH) && current.get(Calendar.DATE) == target.get(Calendar.DATE)) {

            dateStr = formatHourMinute(time);
        } else if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR) && current.get(Calendar.MONTH) == target.get(Calendar.MONTH) && current.get(Calendar.DATE) == (target.get(Calendar.DATE) + 1)) {

            dateStr = (BaseApplication.isChinese() ? "昨天" : "yesterday") + " " + formatHourMinute(time);
        } else if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR) && current.get(Calendar.WEEK_OF_YEAR) == target.get(Calendar.WEEK_OF_YEAR)) {
            dateStr = (BaseApplication.isChinese() ? zhWeekdayNames.get(getWeekdayIndex(time)) : enWeekdayNames.get(getWeekdayIndex(time))) + " " + formatHourMinute(time);
        } else if (current.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get(hhmmKey));
            // target was set from time, so this formats the same instant as time.
            dateStr = formater.format(new Date(target.getTimeInMillis())).toLowerCase();
        } else {
            SimpleDateFormat formater = new SimpleDateFormat(dataPatterns.get(hhmmKey));
            dateStr = formater.format(new Date(target.getTimeInMillis())).toLowerCase();
        }
        return dateStr;
    }

    /**
     * Omits the year for dates in the current year and shortens other years to two digits.
     */
    public static String formatShortDateNoYear(long time) {
        Date d = new Date(System.currentTimeMillis());
        d.setHours(0);
        d.setSeconds(0);
        d.setSeconds(0);

        Date date = new Date(time);
        String dateStr = "";
        if (date.getYear() == d.getYear()) {
            dateStr = new SimpleDateFormat("MM-dd").format(new Date(time)).toLowerCase();
        } else {
            dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)).toLowerCase();
            // Dropping the first two characters of a four-digit year leaves "yy-MM-dd".
            dateStr = dateStr.substring(2, dateStr.length());
        }
        return dateStr;
    }

    /**
     * Returns year-month text followed by the 1-based number of the Monday-started week that
     * contains time among the Mondays of its month. For example, a time in the week of the month's
     * second Monday gives " week 2" in English. Times before the month's first Monday match no
     * week and get 0.
     */
    public static String formatWeekInMonth(long time) {

        Map<String, String> dataPatterns = enDatePatterns;
        if (BaseApplication.isChinese()) {
            dataPatterns = zhDatePatterns;
        }

        String dateStr = formatYearMonth(time);
        // setTimeInMillis afterwards replaces the fields set just before it, so c carries the
        // exact input instant, including its time of day.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.setTimeInMillis(time);

        // The two lists are index-aligned: sundays.get(i) is the end of the week that starts at
        // mondays.get(i).
        ArrayList<Long> mondays = getMondaysOfMonth(time);
        ArrayList<Long> sundays = getSundaysFromMondays(mondays);
        int g = 0;
        boolean isFound = false;
        for (int i = 0; i < mondays.size(); i++) {

            Calendar week = Calendar.getInstance();
            week.setTimeInMillis(mondays.get(i));
            week.set(Calendar.SECOND, 0);
            week.set(Calendar.MINUTE, 0);
            week.set(Calendar.HOUR, 0);
            week.set(Calendar.MILLISECOND, 0);

            Calendar week2 = Calendar.getInstance();
            week2.setTimeInMillis(sundays.get(i));
            week2.set(Calendar.SECOND, 0);
            week2.set(Calendar.MINUTE, 0);
            week2.set(Calendar.HOUR, 0);
            week2.set(Calendar.MILLISECOND, 0);

            // Both ends are inclusive. A week therefore covers its Monday through one minute
            // before the next Monday at the same time of day.
            if (c.getTimeInMillis() >= week.getTimeInMillis() && c.getTimeInMillis() <= week2.getTimeInMillis()) {
                g = i + 1;
                isFound = true;
                break;
            }
        }

        // g stays 0 when the loop finds no covering week, and that 0 is written into the label.
        if (!isFound) {
            g = 0;
        }
        // Every N in the template is replaced with the number.
        if (BaseApplication.isChinese()) {
            dateStr = dateStr + weekNZh.replace("N", "" + g);
        } else {
            dateStr = dateStr + weekNumberTemplate.replace("N", "" + g);
        }
        return dateStr;
    }

    /**
     * 获取指定时间所在月的所有星期一
     */
    public static ArrayList<Long> getMondaysOfMonth(long datetime) {

        // Collects every Monday of the input's month in two passes: one steps backward from the
        // day before the input, the other steps forward from the input. Calendar.HOUR is the
        // 12-hour field, so an afternoon input keeps its PM half, and every Monday found shares
        // the resulting time of day.
        Calendar calendar_current = Calendar.getInstance();
        calendar_current.setTimeInMillis(datetime);
        int year = calendar_current.get(Calendar.YEAR);
        int month = calendar_current.get(Calendar.MONTH);
        calendar_current.set(Calendar.SECOND, 0);
        calendar_current.set(Calendar.MINUTE, 0);
        calendar_current.set(Calendar.HOUR, 0);
        calendar_current.set(Calendar.MILLISECOND, 0);

        ArrayList<Long> mondays = new ArrayList<>();

        // The loop ends once a step leaves the month. The month check inside also keeps the Monday
        // that lies just outside the month from being added.
        while (calendar_current.get(Calendar.YEAR) == year && calendar_current.get(Calendar.MONTH) == month) {
            calendar_current.add(Calendar.DAY_OF_MONTH, -1);
            if (calendar_current.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && calendar_current.get(Calendar.MONTH) == month) {
                mondays.add(calendar_current.getTimeInMillis());
                DebugLog.logInfo("getMondayTimes", formatTimeWithKey(calendar_current.getTimeInMillis(), longTimeKey));
            }
        }

        // The backward pass appends the latest Monday first, so sorting puts those earlier Mondays
        // in ascending order before later ones are appended.
        Collections.sort(mondays);

        Calendar calendar_current_ago = Calendar.getInstance();
        calendar_current_ago.setTimeInMillis(datetime);
        calendar_current_ago.set(Calendar.SECOND, 0);
        calendar_current_ago.set(Calendar.MINUTE, 0);
        calendar_current_ago.set(Calendar.HOUR, 0);
        calendar_current_ago.set(Calendar.MILLISECOND, 0);

        // Both loops step before testing, so the input's own day is checked here separately and is
        // not skipped or added twice.
        if (calendar_current_ago.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            mondays.add(calendar_current_ago.getTimeInMillis());
            DebugLog.logInfo("getMondayTimes", formatTimeWithKey(calendar_current_ago.getTimeInMillis(), longTimeKey));
        }
        // The forward pass appends in ascending order after the input day. The whole list
        // therefore stays sorted and holds the four or five Mondays of the month.
        while (calendar_current_ago.get(Calendar.YEAR) == year && calendar_current_ago.get(Calendar.MONTH) == month) {
            calendar_current_ago.add(Calendar.DAY_OF_MONTH, 1);
            if (calendar_current_ago.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY && calendar_current_ago.get(Calendar.MONTH) == month) {
                mondays.add(calendar_current_ago.getTimeInMillis());
                DebugLog.logInfo("getMondayTimes", formatTimeWithKey(calendar_current_ago.getTimeInMillis(), longTimeKey));
            }
        }

        return mondays;
    }

    /**
     * Each week end is Monday + 7 * 86,400,000 - 60,000 = Monday + 604,740,000 ms, one minute
     * before the next Monday at the same time of day. The output keeps the same size and order as
     * the input.
     */
    public static ArrayList<Long> getSundaysFromMondays(ArrayList<Long> mondays) {

        ArrayList<Long> sundays = new ArrayList<>();
        for (Long j : mondays) {
            Long sun = j + 7 * dayMillis - 60 * 1000;
            DebugLog.logInfo("getSundayTimes", formatTimeWithKey(sun, longTimeKey));
            sundays.add(sun);
        }
        return sundays;
    }

    /**
     * Returns five consecutive Mondays at local midnight (HOUR_OF_DAY 0), with the Monday of the
     * input's week at index 2. For example, a Wednesday input yields the Mondays two weeks back,
     * one week back, this week, next week and the week after.
     */
    public static ArrayList<Long> getChooseMondays(long datetime) {

        Calendar calendar_current = Calendar.getInstance();
        calendar_current.setTimeInMillis(datetime);
        calendar_current.set(Calendar.SECOND, 0);
        calendar_current.set(Calendar.MINUTE, 0);
        calendar_current.set(Calendar.HOUR_OF_DAY, 0);
        calendar_current.set(Calendar.MILLISECOND, 0);

        ArrayList<Long> mondays = new ArrayList<>();
        // length counts the earlier Mondays still needed, as a value rising to 1. Starting at -2
        // collects three earlier Mondays, one of which opens the input's own week. Starting at -1
        // when the input is itself a Monday collects two, because the input is added separately
        // below.
        int length = -2;
        if (calendar_current.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            length = -1;
        }
        while (length <= 0) {
            calendar_current.add(Calendar.DAY_OF_MONTH, -1);
            if (calendar_current.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                mondays.add(calendar_current.getTimeInMillis());
                DebugLog.logInfo("getChooseMondayTimes", formatTimeWithKey(calendar_current.getTimeInMillis(), longTimeKey));
                length++;
            }
        }

        // The backward pass found the Mondays latest first, so sorting puts them in ascending
        // order before the later ones are appended.
        Collections.sort(mondays);

        Calendar calendar_current_ago = Calendar.getInstance();
        calendar_current_ago.setTimeInMillis(datetime);
        calendar_current_ago.set(Calendar.SECOND, 0);
        calendar_current_ago.set(Calendar.MINUTE, 0);
        calendar_current_ago.set(Calendar.HOUR_OF_DAY, 0);
        calendar_current_ago.set(Calendar.MILLISECOND, 0);

        // A Monday input is added here in the middle position, and the loop below adds exactly two
        // later Mondays, so the list always has five entries.
        if (calendar_current_ago.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            mondays.add(calendar_current_ago.getTimeInMillis());
            DebugLog.logInfo("getChooseMondayTimes", formatTimeWithKey(calendar_current_ago.getTimeInMillis(), longTimeKey));
        }
        length = 0;
        while (length < 2) {
            calendar_current_ago.add(Calendar.DAY_OF_MONTH, 1);
            if (calendar_current_ago.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                mondays.add(calendar_current_ago.getTimeInMillis());
                DebugLog.logInfo("getChooseMondayTimes", formatTimeWithKey(calendar_current_ago.getTimeInMillis(), longTimeKey));
                length++;
            }
        }

        return mondays;
    }

    /**
     * Looks up the window built by getChooseMondays and returns the index of the week pair whose
     * inclusive range holds datetime. The input's own week sits at index 2, and the method returns
     * 0 when no pair matches.
     */
    public static int getWeekIndex(long datetime) {

        Calendar calendar_current = Calendar.getInstance();
        calendar_current.setTimeInMillis(datetime);

        ArrayList<Long> mondays = getChooseMondays(datetime);

        ArrayList<Long> sundays = getSundaysFromMondays(mondays);
        for (int i = 0; i < mondays.size(); i++) {
            if (datetime >= mondays.get(i) && datetime <= sundays.get(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Moves the input to the Monday of its week through Calendar field setting and clears minutes,
     * seconds and milliseconds. It then shifts the result by length whole weeks: length 1 adds
     * 604,800,000 ms, and a negative length moves earlier. The computed Monday is logged with
     * formatShortYmd.
     */
    public static long getWeekStartMillis(long datetime, int length) {

        Calendar calendar_current = Calendar.getInstance();
        calendar_current.setTimeInMillis(datetime);
        calendar_current.set(Calendar.HOUR, -12);
        calendar_current.set(Calendar.MINUTE, 0);
        calendar_current.set(Calendar.SECOND, 0);
        calendar_current.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar_current.set(Calendar.MILLISECOND, 0);
        DebugLog.logInfo("monday", formatShortYmd(calendar_current.getTimeInMillis()));
        // length * 7 is computed as an int and then multiplied by the long dayMillis, so the
        // offset itself is computed in long.
        return calendar_current.getTimeInMillis() + length * 7 * dayMillis;
    }

    /**
     * Sets the calendar to a Sunday and to the first week of the month, then moves forward i + 1
     * whole weeks. For example, i = 0 gives the Sunday one week after that first-week Sunday.
     */
    public static long getWeekEndMillis(long datetime, int i) {

        Calendar calendar_current = Calendar.getInstance();
        calendar_current.setTimeInMillis(datetime);
        calendar_current.set(Calendar.HOUR, -12);
        calendar_current.set(Calendar.SECOND, 0);
        calendar_current.set(Calendar.MILLISECOND, 0);
        calendar_current.set(Calendar.MINUTE, 0);
        calendar_current.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        calendar_current.set(Calendar.WEEK_OF_MONTH, 1);// 设置月第一周
        return calendar_current.getTimeInMillis() + (i + 1) * 7 * dayMillis;
    }

    /**
     * Returns the count of whole days as text, flooring by integer division. For example,
     * 200,000,000 ms / 86,400,000 gives "2". Anything under 86,400,000 ms, zero and negative
     * values included, returns "0".
     */
    public static String formatDays(long milliseconds) {
        String result = "0";
        if (milliseconds < 24 * 60 * 60 * 1000) {

        } else {
            result = "" + (int) (milliseconds / (24 * 60 * 60 * 1000));
        }
        return result;
    }

    /*
     * Other names callers use for the formatters above.
     */
    public static String formatDate(long time) {
        // formatDate and formatDay both delegate to formatIsoDate, so each returns "yyyy-MM-dd" in
        // either language.
        return formatIsoDate(time);
    }

    public static String formatDay(long time) {
        return formatIsoDate(time);
    }

    /**
     * Unlike formatDate, this follows the language setting through the year-month-day key.
     */
    public static String formatDisplayDate(long time) {
        return formatYearMonthDay(time);
    }

    /**
     * Delegates to formatLongTime, so the result shows the date plus an unpadded 24-hour time.
     */
    public static String formatDateTime(long time) {
        return formatLongTime(time);
    }

    /**
     * Returns only "HH:mm" and no date.
     */
    public static String formatTime(long time) {
        return formatHourMinute(time);
    }

    /**
     * Despite its name, this returns year and month only, by way of formatYearMonthKey.
     */
    public static String getDate(long time) {
        return formatYearMonthKey(time);
    }
}
