/*
 * Holds a day-planner payload of tasks, schedules, users, visit finish statuses and an optional
 * good-news block. setJsonBody parses it from JSON, and the Android Parcelable methods carry it
 * between components. Parsing order matters: users are read before schedules so each schedule can
 * resolve them from userHashMap, and visit statuses are read last so they can mark matching
 * visit-plan schedules. The static helpers expand recurring schedules by day, week or month steps
 * from startDate, using isSmaller to skip occurrences that end on an earlier day and isOneDay to
 * test whether a moment touches an occurrence. getOneDayList and getTodayList build a time-sorted
 * list for one calendar day from these tests; isScheduleForThisDay writes the matched occurrence
 * into each schedule, and the sort then reads it.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonStatusVisit;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every list and map is created empty by the no-argument constructor, so callers can iterate them
 * before any JSON is parsed; goodNews alone stays null until a goodNews object arrives.
 */
public class JsonSchedules extends JsonBase
{

    /**
     * Rebuilds instances through the package-private Parcel constructor, which reads fields back
     * in the same order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<JsonSchedules> CREATOR = new Parcelable.Creator<JsonSchedules>()
    {
        @Override
        public JsonSchedules createFromParcel(Parcel source)
        {
            return new JsonSchedules(source);
        }

        @Override
        public JsonSchedules[] newArray(int size)
        {
            return new JsonSchedules[size];
        }
    };

    /**
     * Tasks in JSON array order; a task belongs to a day when the calendar date of getDate()
     * matches.
     */
    public List<JsonTask> tasks;

    /**
     * Schedules in JSON array order; isScheduleForThisDay overwrites their repeatStartDate and
     * repeatEndDate on every call.
     */
    public List<JsonSchedule> schedules;

    /**
     * Null unless the payload has a goodNews object; currencyUnit is copied in only when this
     * exists.
     */
    public JsonGoodNews goodNews;

    /**
     * Users keyed by the property names of the users JSON object, handed to every schedule while
     * it parses.
     */
    public HashMap<String, JsonUser> userHashMap;

    /**
     * Visit finish statuses keyed by the property names of the visitsFinishStatus object.
     */
    public HashMap<String, JsonStatusVisit> visitHashMap;



    public JsonSchedules()
    {
        super();
        tasks = new ArrayList<JsonTask>();
        schedules = new ArrayList<JsonSchedule>();
        userHashMap = new HashMap<String, JsonUser>();
        visitHashMap = new HashMap<String, JsonStatusVisit>();
    }

    /**
     * Starts from empty collections, then readParcel replaces each of them with the parcelled
     * copy.
     */
    JsonSchedules(Parcel source)
    {
        this();
        readParcel(source);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Tests only each schedule's stored startDate and endDate, not later recurrences, and stops at
     * the first overlap; an empty schedule list gives false.
     */
    public boolean isScheduleOccupied(long startDate, long endDate)
    {
        boolean result = false;
        for (int i = 0; i < schedules.size(); i++)
        {
            JsonSchedule schedule = schedules.get(i);
            if (hasInCommon(schedule.startDate, schedule.endDate, startDate, endDate))
            {
                result = true;
                break;
            }
        }
        return result;
        
    }

    /**
     * Treats both ranges as half-open, start included and end excluded. 10–20 against 15–25
     * overlaps through the first clause, and 15–25 against 10–20 through the second. 10–20 against
     * 20–30 only touches: 20 > 20 fails, so the result is false.
     */
    public boolean hasInCommon(long start1, long end1, long start2, long end2)
    {
        return ((start1 <= start2 && end1 > start2) || (start1 >= start2 && end2 > start1));
    }

    /**
     * The field order here is the parcel format: readParcel must read tasks, schedules, users,
     * goodNews and visits in exactly this order after the superclass data, or each read lands on
     * the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeList(tasks);
        dest.writeList(schedules);
        dest.writeMap(userHashMap);
        dest.writeParcelable(goodNews,flags);
        dest.writeMap(visitHashMap);
    }

    /**
     * Each class loader lets the Parcel rebuild the element type held in that list or map;
     * superclass fields come first to match writeToParcel.
     */
    @Override
    public void readParcel(Parcel source)
    {
        super.readParcel(source);
        tasks = source.readArrayList(JsonTask.class.getClassLoader());
        schedules = source.readArrayList(JsonSchedule.class.getClassLoader());
        userHashMap = source.readHashMap(JsonUser.class.getClassLoader());
        goodNews = source.readParcelable(JsonGoodNews.class.getClassLoader());
        visitHashMap = source.readHashMap(JsonStatusVisit.class.getClassLoader());
    }

    @Override
    protected void setJsonBody(JSONObject jsBody) throws JSONException
    {

        // Users are parsed first because every schedule below receives userHashMap. Parsing
        // appends to the existing collections rather than clearing them. getJSONObject throws if a
        // user entry is not an object, which aborts the rest of the body.
        JSONObject userJsonObject = jsBody.optJSONObject("users");
        if (userJsonObject != null)
        {
            //存入Map中
            Iterator<String> userJsIterator = userJsonObject.keys();
            JsonUser user = null;
            while (userJsIterator.hasNext())
            {
                String key = userJsIterator.next();
                JSONObject json = userJsonObject.getJSONObject(key);
                user = new JsonUser();
                user.setJson(json);
                userHashMap.put(key, user);
            }

        }

        // A missing tasks or schedules array leaves that list unchanged; an element that is not an
        // object throws JSONException and stops parsing there.
        JSONArray tasksJsonArray = jsBody.optJSONArray("tasks");
        if (tasksJsonArray != null)
        {
            for (int i = 0; i < tasksJsonArray.length(); i++)
            {
                JSONObject json = tasksJsonArray.getJSONObject(i);
                JsonTask task = new JsonTask();
                task.setJson(json);
                tasks.add(task);
            }

        }

        JSONArray schedulesJsonArray = jsBody.optJSONArray("schedules");
        if (schedulesJsonArray != null)
        {
            for (int i = 0; i < schedulesJsonArray.length(); i++)
            {
                JSONObject json = schedulesJsonArray.getJSONObject(i);
                JsonSchedule schedule = new JsonSchedule();
                // Passes the user map built above so the schedule can look up its users by key.
                schedule.setJson(json, userHashMap);
                schedules.add(schedule);
            }

        }
        
        // A goodNews key holding a non-object gives null from optJSONObject, so goodNews stays
        // null even though has() was true.
        if (jsBody.has("goodNews"))
        {
            JSONObject goodNewsJS = jsBody.optJSONObject("goodNews");
            if(goodNewsJS != null)
            {
                goodNews = new JsonGoodNews();
                goodNews.setJson(goodNewsJS);
            }
        }

        // Must come after the goodNews block: the unit is dropped when no goodNews object was
        // built, since there is nothing to attach it to.
        if (jsBody.has("currencyUnit"))
        {
            if (goodNews != null)
            {
                goodNews.currencyUnit = jsBody.optString("currencyUnit");
            }

        }
        
        // Runs after schedules are parsed so each visit status can update the schedules it belongs
        // to.
        if (jsBody.has("visitsFinishStatus"))
        {

            // localCalendar holds the device's current time and stays fixed for the whole loop;
            // visitCalendar is reused and re-pointed at each visit's start.
            Calendar localCalendar = Calendar.getInstance();
            Calendar visitCalendar = Calendar.getInstance();
            JSONObject visitJson = jsBody.optJSONObject("visitsFinishStatus");
            if (null != visitJson)
            {
                JsonStatusVisit visit = null;
                Iterator<String> visitIterator = visitJson.keys();
                while (visitIterator.hasNext())
                {
                    String key = visitIterator.next();
                    JSONObject json = visitJson.getJSONObject(key);
                    visit = new JsonStatusVisit();
                    visit.setJson(json);
                    visitCalendar.setTimeInMillis(visit.getStartAt());

                    // Every visit goes into the map, even when no schedule matches it or it is not
                    // from today.
                    visitHashMap.put(key, visit);
                    for (JsonSchedule schedule : schedules)
                    {
                        // Only visit-plan schedules with the same id are touched. The status
                        // becomes TYPE_3 and the record id is copied only when the visit started
                        // on today's local calendar day, compared by year and day of year. A visit
                        // from yesterday therefore leaves the schedule's status as parsed.
                        if (schedule.isVisitPlan && schedule.id == visit.id)
                        {
                            if (localCalendar.get(Calendar.YEAR) == visitCalendar.get(Calendar.YEAR)
                                && localCalendar.get(Calendar.DAY_OF_YEAR) == visitCalendar.get(Calendar.DAY_OF_YEAR))
                            {
                                schedule.planStatus = JsonVisitRecord.TYPE_3;
                                schedule.visitRecordId = visit.getRecordId();
                            }
                            
                        }
                    }
                }
            }   
        }
        
    }

    //重复日程时间
    public static long alarmTime(JsonSchedule schedule)
    {
        // Returns the reminder moment: the occurrence start minus reminder seconds times 1000. A
        // non-recurring schedule, or one whose first start is still ahead, uses startDate
        // directly. Otherwise the search finds the first occurrence that does not end on a
        // calendar day before now.
        long result = 0;
        if (schedule.isRecur == 0 || schedule.startDate > System.currentTimeMillis())
        {
            result = schedule.startDate - schedule.reminder * 1000;
        }
        else
        {
            long repeatStartDate = schedule.startDate;
            long repeatEndDate = schedule.endDate;
            long now = System.currentTimeMillis();
            int i = 1;
            long field = 1;

            // Day and week modes use a fixed step of interval days or weeks in milliseconds, so
            // occurrence i starts at startDate + i * field; interval 2 in day mode gives a field
            // of 172800000.
            if (AppConstants.ModeCodes.modeOne.shortValue() == schedule.frequency)
            {
                field = 86400000L * schedule.interval;
                // 天
            }
            else if (AppConstants.ModeCodes.modeTwo.shortValue() == schedule.frequency)
            {
                field = 604800000L * schedule.interval;
                // 周
            }
            else if (AppConstants.ModeCodes.modeThree.shortValue() == schedule.frequency)
            {
                // Month mode cannot use a fixed step because months differ in length. Each pass
                // adds i * interval months to fresh copies of the original start and end. Working
                // from the original dates keeps a 31st from drifting: Jan 31 plus one month lands
                // on the last day of February, but plus two months gives Mar 31.
                Calendar nowCalendar = Calendar.getInstance();
                Date nowDate = new Date(now);
                nowCalendar.set(nowDate.getYear(), nowDate.getMonth(), nowDate.getDate());

                // Month mode stops once an occurrence starts at or after finalFinishTime, whatever
                // recurStopCondition holds, and returns that occurrence's reminder time.
                while (isSmaller(now, repeatStartDate, repeatEndDate) && (repeatStartDate < schedule.finalFinishTime))
                {
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(schedule.startDate);
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(schedule.endDate);
                    startCalendar.add(Calendar.MONTH, (int)(i * schedule.interval));
                    endCalendar.add(Calendar.MONTH, (int)(i * schedule.interval));
                    repeatStartDate = startCalendar.getTimeInMillis();
                    repeatEndDate = endCalendar.getTimeInMillis();

                    i++;
                }

                result = repeatStartDate - schedule.reminder * 1000;
                return result;
                // 月
            }

            // For day and week, finalFinishTime limits stepping only when recurStopCondition
            // equals levelTwo. Example: daily 9:00–10:00 from Monday, with now Wednesday 15:00.
            // Tuesday's occurrence ends on an earlier day, so i advances. Wednesday's ends before
            // now but on the same day, so the loop stops and Wednesday 9:00 is used.
            while (isSmaller(now, repeatStartDate, repeatEndDate)
                && (schedule.recurStopCondition != AppConstants.LevelCodes.levelTwo.shortValue()
                    || repeatStartDate < schedule.finalFinishTime))
            {
                repeatStartDate = schedule.startDate + i * field;
                repeatEndDate = schedule.endDate + i * field;

                i++;
            }
            result = repeatStartDate - schedule.reminder * 1000;
        }
        return result;
    }

    //重复日程下次时间
    public static long nextTime(long now, JsonSchedule schedule)
    {
        // Same occurrence search as alarmTime, but against the given now and without subtracting
        // the reminder, so it returns the start of the occurrence that is current or next.
        long repeatStartDate = 0;
        if (schedule.isRecur == 0 || schedule.startDate > now)
        {
            repeatStartDate = schedule.startDate;
        }
        else
        {
            repeatStartDate = schedule.startDate;
            long repeatEndDate = schedule.endDate;
            int i = 1;
            long field = 1;

            if (AppConstants.ModeCodes.modeOne.shortValue() == schedule.frequency)
            {
                field = 86400000L * schedule.interval;
                // 天
            }
            else if (AppConstants.ModeCodes.modeTwo.shortValue() == schedule.frequency)
            {
                field = 604800000L * schedule.interval;
                // 周
            }
            else if (AppConstants.ModeCodes.modeThree.shortValue() == schedule.frequency)
            {
                Calendar nowCalendar = Calendar.getInstance();
                Date nowDate = new Date(now);
                nowCalendar.set(nowDate.getYear(), nowDate.getMonth(), nowDate.getDate());

                while (isSmaller(now, repeatStartDate, repeatEndDate) && (repeatStartDate < schedule.finalFinishTime))
                {
                    Calendar startCalendar = Calendar.getInstance();
                    startCalendar.setTimeInMillis(schedule.startDate);
                    Calendar endCalendar = Calendar.getInstance();
                    endCalendar.setTimeInMillis(schedule.endDate);
                    startCalendar.add(Calendar.MONTH, (int)(i * schedule.interval));
                    endCalendar.add(Calendar.MONTH, (int)(i * schedule.interval));
                    repeatStartDate = startCalendar.getTimeInMillis();
                    repeatEndDate = endCalendar.getTimeInMillis();

                    i++;
                }

                // Month mode returns here, so the fixed-step loop below is skipped.
                return repeatStartDate;
                // 月
            }

            // Same stop rule as in alarmTime: finalFinishTime limits stepping only when
            // recurStopCondition is levelTwo.
            while (isSmaller(now, repeatStartDate, repeatEndDate)
                && (schedule.recurStopCondition != AppConstants.LevelCodes.levelTwo.shortValue()
                    || repeatStartDate < schedule.finalFinishTime))
            {
                repeatStartDate = schedule.startDate + i * field;
                repeatEndDate = schedule.endDate + i * field;

                i++;
            }

        }
        return repeatStartDate;
    }

    //判断拜访计划在有效期内是否启动
    public static boolean isPlanForThisDay(JsonSchedule schedule, long startDayTime)
    {
        // Frequency 0 is a one-off plan, matched by the calendar day of startDate. Weekly and
        // monthly plans list their days in the comma-separated rules string and count only while
        // the day lies within startDate to finalFinishTime. Any other frequency gives false.
        boolean result = false;
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTimeInMillis(startDayTime);

        if (schedule.frequency == 0)
        {
            Calendar planCalendar = Calendar.getInstance();
            planCalendar.setTimeInMillis(schedule.startDate);
            if (dayCalendar.get(Calendar.YEAR) == planCalendar.get(Calendar.YEAR)
                && (dayCalendar.get(Calendar.DAY_OF_YEAR) == planCalendar.get(Calendar.DAY_OF_YEAR)))
            {
                result = true;
            }
        }
        else if (schedule.frequency == AppConstants.ModeCodes.modeTwo.shortValue())//每周拜访
        {
            // Long.valueOf throws NumberFormatException for any non-empty part that is not a
            // number; empty parts, such as the first part of ",1,3", are skipped.
            String[] plans = schedule.rules.split(",");
            int length = plans.length;

            // isOneDay also accepts the whole calendar days of startDate and finalFinishTime, even
            // when startDayTime falls outside the exact range on those days.
            if (isOneDay(startDayTime, schedule.startDate, schedule.finalFinishTime))
            {
                for (int i = 0; i < length; i++)
                {
                    if (TextUtils.isEmpty(plans[i]))
                    {
                        continue;
                    }
                    dayCalendar.setFirstDayOfWeek(Calendar.MONDAY);

                    // Calendar numbers Sunday 1 through Saturday 7 whatever the first day of the
                    // week is, so subtracting 1 and mapping 0 to 7 gives Monday 1 through Sunday
                    // 7. With rules "1,3,5", a Wednesday gives 4 - 1 = 3 and matches.
                    int weekIndex = dayCalendar.get(Calendar.DAY_OF_WEEK) - 1;

                    if (weekIndex == 0)
                    {
                        weekIndex = 7;
                    }
                    if (weekIndex == Long.valueOf(plans[i]))
                    {
                        result = true;
                        break;
                    }
                }
            }

        }
        else if (schedule.frequency == AppConstants.ModeCodes.modeThree.shortValue())//每月拜访
        {
            String[] plans = schedule.rules.split(",");
            int length = plans.length;

            if (isOneDay(startDayTime, schedule.startDate, schedule.finalFinishTime))
            {
                for (int i = 0; i < length; i++)
                {
                    if (TextUtils.isEmpty(plans[i]))
                    {
                        continue;
                    }
                    // Each rule is a day of the month: rules "1,15" match the 1st and the 15th,
                    // and a rule of 31 never matches in a 30-day month.
                    if (dayCalendar.get(Calendar.DAY_OF_MONTH) == Long.valueOf(plans[i]))
                    {
                        result = true;
                        break;
                    }
                }

            }
        }

        return result;
    }

    //判断拜访计划在该天状态
    public static boolean isScheduleForThisDay(JsonSchedule schedule, long now)
    {
        // Visit plans use the rule-based check. Ordinary schedules are matched by occurrence and,
        // as a side effect, get repeatStartDate and repeatEndDate set to the occurrence examined;
        // the list sorts read those values afterwards.
        boolean result = false;
        if (schedule.isVisitPlan)
        {
            return isPlanForThisDay(schedule, now);
        }
        else
        {
            Date nowDate = new Date(now);
            // Resetting to the base span first means a schedule that matches on its own dates, or
            // does not recur, reports startDate and endDate rather than a value left over from an
            // earlier call.
            schedule.repeatStartDate = schedule.startDate;
            schedule.repeatEndDate = schedule.endDate;
            // A day that touches the original span, either inside it or on the calendar day of
            // either end, matches without any recurrence stepping.
            if (!isOneDay(now, schedule.startDate, schedule.endDate))
            {
                // Schedules with isRecur 0, or a frequency of 0 or below, end here with false.
                if (schedule.isRecur != 0 && schedule.frequency > 0)
                {

                    long repeatStartDate = schedule.startDate;
                    long repeatEndDate = schedule.endDate;
                    int i = 1;
                    long field = 1;

                    if (AppConstants.ModeCodes.modeOne.shortValue() == schedule.frequency)
                    {
                        field = 86400000L * schedule.interval;
                        // 天
                    }
                    else if (AppConstants.ModeCodes.modeTwo.shortValue() == schedule.frequency)
                    {
                        field = 604800000L * schedule.interval;
                        // 周
                    }
                    else if (AppConstants.ModeCodes.modeThree.shortValue() == schedule.frequency)
                    {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(nowDate.getYear(), nowDate.getMonth(), nowDate.getDate());

                        // A series whose first start is at or after finalFinishTime has no valid
                        // month occurrence.
                        if (repeatStartDate >= schedule.finalFinishTime)
                        {
                            return false;
                        }

                        // The month loop here stops at the first occurrence that does not end on
                        // an earlier day, and answers from that occurrence alone. If every
                        // occurrence before finalFinishTime ends earlier, the method gives false.
                        do
                        {
                            if (!isSmaller(now, repeatStartDate, repeatEndDate))
                            {
                                schedule.repeatStartDate = repeatStartDate;
                                schedule.repeatEndDate = repeatEndDate;

                                DebugLog.logError("schedule.repeatStartDate", DateFormatUtils
                                    .formatLongTime(schedule.repeatStartDate));
                                DebugLog.logError("schedule.repeatEndDate", DateFormatUtils
                                    .formatLongTime(schedule.repeatEndDate));

                                return isOneDay(now, repeatStartDate, repeatEndDate);
                            }
                            Calendar startCalendar = Calendar.getInstance();

                            startCalendar.setTimeInMillis(schedule.startDate);
                            Calendar endCalendar = Calendar.getInstance();
                            endCalendar.setTimeInMillis(schedule.endDate);
                            startCalendar.add(Calendar.MONTH, (int)(i * schedule.interval));
                            endCalendar.add(Calendar.MONTH, (int)(i * schedule.interval));
                            repeatStartDate = startCalendar.getTimeInMillis();
                            repeatEndDate = endCalendar.getTimeInMillis();

                            i++;
                        }
                        while (repeatStartDate < schedule.finalFinishTime);

                        // 月
                        return false;

                    }

                    // Day and week stepping as in alarmTime. The stored occurrence is the one the
                    // loop stopped on, and it matches only when now lies in it or on the calendar
                    // day of its start or end. So a daily schedule with interval 2 from Monday
                    // fails on Tuesday: stepping reaches Wednesday's occurrence, which does not
                    // touch Tuesday.
                    while (isSmaller(now, repeatStartDate, repeatEndDate)
                        && (schedule.recurStopCondition != AppConstants.LevelCodes.levelTwo.shortValue()
                            || repeatStartDate < schedule.finalFinishTime))
                    {
                        repeatStartDate = schedule.startDate + i * field;
                        repeatEndDate = schedule.endDate + i * field;

                        i++;
                    }

                    schedule.repeatStartDate = repeatStartDate;
                    schedule.repeatEndDate = repeatEndDate;
                    DebugLog.logError("schedule.repeatStartDate", DateFormatUtils
                        .formatLongTime(schedule.repeatStartDate));
                    DebugLog.logError("schedule.repeatEndDate", DateFormatUtils.formatLongTime(schedule.repeatEndDate));
                    if (isOneDay(now, repeatStartDate, repeatEndDate))
                    {
                        result = true;
                    }

                }
            }
            else
            {
                DebugLog.logError("schedule.startDate", DateFormatUtils.formatLongTime(schedule.startDate));
                DebugLog.logError("schedule.endDate", DateFormatUtils.formatLongTime(schedule.endDate));
                result = true;
            }

            return result;
        }
    }

    public boolean hasPlan(long now)
    {
        // Returns true at the first schedule or task on now's calendar day, updating the repeat
        // fields of every schedule checked on the way. Task dates are compared by year, month and
        // day in the default time zone.
        Date currentDate = new Date(now);
        Iterator<JsonSchedule> iterator = schedules.iterator();
        while (iterator.hasNext())
        {
            JsonSchedule schedule = iterator.next();
            if (isScheduleForThisDay(schedule, now))
            {
                return true;
            }

        }
        Iterator<JsonTask> iterator1 = tasks.iterator();
        while (iterator1.hasNext())
        {
            JsonTask task = iterator1.next();
            Date taskDate = new Date(task.getDate());
            if (currentDate.getYear() == taskDate.getYear() && currentDate.getMonth() == taskDate.getMonth()
                && currentDate.getDate() == taskDate.getDate())
            {
                return true;
            }

        }

        return false;
    }

    /**
     * Reports whether oneDate is both before smallTime and on a different calendar day; twoDate
     * does not affect the result. The loops pass the occurrence end as oneDate, so an occurrence
     * that ended earlier today stops the stepping. Example: smallTime Wednesday 15:00 with oneDate
     * Wednesday 10:00 gives false; oneDate Tuesday 10:00 gives true.
     */
    public static boolean isSmaller(long smallTime, long twoDate, long oneDate)
    {
        boolean result = false;
        if (oneDate >= smallTime)
        {
            return result;
        }

        Date nowDate = new Date(smallTime);
        Date startDate = new Date(oneDate);
        if (nowDate.getYear() != startDate.getYear() || nowDate.getMonth() != startDate.getMonth()
            || nowDate.getDate() != startDate.getDate())
        {
            result = true;
        }

        return result;

    }

    /**
     * True when nowDate lies in [one, two] inclusive, or shares a calendar day with either end.
     * For example, one Monday 9:00, two Monday 10:00 and nowDate Monday 20:00 is outside the range
     * but on the same day, so true. When one equals two, as getOneDayList passes, this is a
     * same-day test.
     */
    public static boolean isOneDay(long nowDate, long one, long two)
    {
        boolean result = false;
        if (one <= nowDate && two >= nowDate)
        {
            result = true;
            return result;
        }

        Date nowTimeDate = new Date(nowDate);
        Date oneDate = new Date(one);
        Date twoDate = new Date(two);

        if ((nowTimeDate.getYear() == oneDate.getYear() && nowTimeDate.getMonth() == oneDate.getMonth() && nowTimeDate
            .getDate() == oneDate.getDate())
            || (nowTimeDate.getYear() == twoDate.getYear() && nowTimeDate.getMonth() == twoDate.getMonth() && nowTimeDate
                .getDate() == twoDate.getDate()))
        {
            result = true;
        }

        return result;

    }

    /**
     * Same-calendar-day test in the default time zone, by year, month and day of month.
     */
    public static boolean isOneDay(long start, long end)
    {
        Date startDate = new Date(start);
        Date endDate = new Date(end);

        if (startDate.getYear() == endDate.getYear() && startDate.getMonth() == endDate.getMonth()
            && startDate.getDate() == endDate.getDate())
        {
            return true;
        }

        return false;
    }

    /**
     * Builds the list with the current-time marker only when the day is today.
     */
    public ArrayList<JsonElementTitle> getOneDayList(long dayMillisTimes)
    {
        return getOneDayList(dayMillisTimes, false);
    }

    /**
     * Collects the day's schedules first, then the tasks dated that day, and sorts them. For
     * today, or when forceHref is set, it then appends a marker carrying the current time.
     */
    public ArrayList<JsonElementTitle> getOneDayList(long dayMillisTimes, boolean forceHref)
    {

        DebugLog.logError("getOnedayList_start", "" + System.currentTimeMillis());
        ArrayList<JsonElementTitle> result = new ArrayList<JsonElementTitle>();
        int index = 0;
        Iterator<JsonSchedule> scheduleIt = schedules.iterator();
        while (scheduleIt.hasNext())
        {
            JsonSchedule schedule = scheduleIt.next();
            // This call also sets each schedule's repeatStartDate, which the comparator below
            // reads, so the sort must come after this loop.
            if (isScheduleForThisDay(schedule, dayMillisTimes))
            {
                result.add(schedule);
            }
            index++;

        }
        Date selectedDate = new Date(dayMillisTimes);
        Iterator<JsonTask> taskIt = tasks.iterator();
        while (taskIt.hasNext())
        {
            JsonTask task = taskIt.next();
            Date taskDate = new Date(task.getDate());
            if (selectedDate.getYear() == taskDate.getYear() && selectedDate.getMonth() == taskDate.getMonth()
                && selectedDate.getDate() == taskDate.getDate())
            {
                result.add(task);
            }

        }

        //按时间排序
        Collections.sort(result, new Comparator<JsonElementTitle>()
        {
            // Sort key: a non-visit schedule uses the later of repeatStartDate and startDate;
            // all-day schedules and visit plans use 0; tasks use their date and marker elements
            // their id. Collections.sort is stable, so items with equal keys, such as several
            // all-day schedules, keep their collection order, with schedules before tasks.
            public int compare(JsonElementTitle obj1, JsonElementTitle obj2)
            {
                long objTime1 = 0;
                long objTime2 = 0;

                if (obj1 instanceof JsonSchedule)
                {
                    if (!((JsonSchedule)obj1).isVisitPlan)
                    {
                        objTime1 =
                            ((JsonSchedule)obj1).repeatStartDate > ((JsonSchedule)obj1).startDate ? ((JsonSchedule)obj1).repeatStartDate
                                : ((JsonSchedule)obj1).startDate;
                        // 全天的日程按默认时间点到当天的第一位，便于区分排序
                        if (((JsonSchedule)obj1).isAllDay == 1)
                        {
                            objTime1 = 0;
                        }
                    }
                }
                else if (obj1 instanceof JsonTask)
                {
                    objTime1 = ((JsonTask)obj1).getDate();
                }
                else if(obj1 instanceof JsonElementTitleHref)
                {
                    objTime1 = ((JsonElementTitleHref)obj1).id;
                }

                if (obj2 instanceof JsonSchedule)
                {
                    if (!((JsonSchedule)obj2).isVisitPlan)
                    {
                        objTime2 =
                                ((JsonSchedule)obj2).repeatStartDate > ((JsonSchedule)obj2).startDate ? ((JsonSchedule)obj2).repeatStartDate
                                        : ((JsonSchedule)obj2).startDate;
                        // 全天的日程按默认时间点到当天的第一位，便于区分排序
                        if (((JsonSchedule)obj2).isAllDay == 1)
                        {
                            objTime2 = 0;
                        }
                    }
                }
                else if (obj2 instanceof JsonTask)
                {
                    objTime2 = ((JsonTask)obj2).getDate();
                }
                else if(obj2 instanceof JsonElementTitleHref)
                {
                    objTime2 = ((JsonElementTitleHref)obj2).id;
                }


                // Comparing as Long gives a numeric order without the overflow that subtracting
                // two millisecond values could cause.
                Long oj1 = objTime1;
                Long oj2 = objTime2;
                return oj1.compareTo(oj2);
            }
        });

        // The marker is appended after sorting, so it always sits last rather than at its time
        // position. Its id holds the current milliseconds and its name the formatted hour and
        // minute. An empty day gets no marker.
        if (!result.isEmpty() && (isOneDay(System.currentTimeMillis(), dayMillisTimes, dayMillisTimes) || forceHref))
        {
            JsonElementTitleHref element = new JsonElementTitleHref();
            element.id = System.currentTimeMillis();
            element.name = DateFormatUtils.formatHourMinute(System.currentTimeMillis());
            result.add(element);
        }

        return result;
    }

    public ArrayList<JsonElementTitle> getTodayList(long dayMillisTimes)
    {

        // Like getOneDayList, but gathers tasks before schedules and never adds the time marker.
        // Its comparator also gives visit plans their start time instead of 0.
        DebugLog.logError("getOnedayList_start", "" + System.currentTimeMillis());
        ArrayList<JsonElementTitle> result = new ArrayList<JsonElementTitle>();

        //获取任务列表
        Date selectedDate = new Date(dayMillisTimes);
        Iterator<JsonTask> taskIt = tasks.iterator();
        while (taskIt.hasNext())
        {
            JsonTask task = taskIt.next();
            Date taskDate = new Date(task.getDate());
            if (selectedDate.getYear() == taskDate.getYear() && selectedDate.getMonth() == taskDate.getMonth()
                && selectedDate.getDate() == taskDate.getDate())
            {
                result.add(task);
            }

        }

        //获取日程和拜访列表
        Iterator<JsonSchedule> scheduleIt = schedules.iterator();
        while (scheduleIt.hasNext())
        {
            JsonSchedule schedule = scheduleIt.next();
            if (isScheduleForThisDay(schedule, dayMillisTimes))
            {
                result.add(schedule);
            }

        }

        //对日程和拜访按时间进行排序
        Collections.sort(result, new Comparator<JsonElementTitle>()
        {
            public int compare(JsonElementTitle obj1, JsonElementTitle obj2)
            {
                long objTime1 = 0;
                long objTime2 = 0;

                if (obj1 instanceof JsonSchedule)
                {

                    objTime1 =
                        ((JsonSchedule)obj1).repeatStartDate > ((JsonSchedule)obj1).startDate ? ((JsonSchedule)obj1).repeatStartDate
                            : ((JsonSchedule)obj1).startDate;
                    // 全天的日程按默认时间点到当天的第一位，便于区分排序
                    if (((JsonSchedule)obj1).isAllDay == 1)
                    {
                        objTime1 = 0;
                    }
                }
                else if (obj1 instanceof JsonTask)
                {
                    objTime1 = ((JsonTask)obj1).getDate();
                }

                if (obj2 instanceof JsonSchedule)
                {

                    objTime2 =
                        ((JsonSchedule)obj2).repeatStartDate > ((JsonSchedule)obj2).startDate ? ((JsonSchedule)obj2).repeatStartDate
                            : ((JsonSchedule)obj2).startDate;
                    if (((JsonSchedule)obj2).isAllDay == 1)
                    {
                        objTime2 = 0;
                    }
                }
                else if (obj2 instanceof JsonTask)
                {
                    objTime2 = ((JsonTask)obj2).getDate();
                }

                // Keys are compared as decimal strings, so order is by text. The 0 of an all-day
                // schedule sorts before any millisecond value, and values with the same number of
                // digits, as current millisecond times have, order numerically. Equal keys keep
                // tasks ahead of schedules because the sort is stable.
                String oj1 = "" + objTime1;
                String oj2 = "" + objTime2;
                return oj1.compareTo(oj2);
            }
        });

        return result;
    }

}
