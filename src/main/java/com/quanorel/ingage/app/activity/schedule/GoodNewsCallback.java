/*
 * Adds a good-news entry to the schedule list when the server reports wins for the date that was
 * requested. It first finds the calendar page shown in the current mode, week or month. It
 * rebuilds that page's selected date as a yyyy-MM-dd string and drops the reply if the string no
 * longer matches the date the request was made for, so a late reply for another day does nothing.
 * When the reply is OK and winCount is positive, a JsonGoodNews with winCount and winMoney is
 * appended unless the list already holds one, and the adapter is refreshed.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonGoodNews;
import com.quanorel.ingage.app.JsonElement.JsonGoodNewsInSchedule;
import com.quanorel.ingage.app.widget.calendar.CalendarDate;
import com.quanorel.ingage.app.widget.calendar.CalendarView;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class GoodNewsCallback extends ResultHandler {
    final Schedule schedule;
    final String date;

    GoodNewsCallback(Schedule schedule, Context context, String date) {
        super(context);
        this.date = date;
        this.schedule = schedule;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonGoodNewsInSchedule d = (JsonGoodNewsInSchedule) result;

        CalendarView calendarView;
        if (schedule.listView.getMode() == CalendarView.MODE_WEEK) {
            calendarView = (CalendarView) schedule.weekFlow.getSelectedView();
        } else {
            calendarView = (CalendarView) schedule.monthFlow.getSelectedView();
        }
        Calendar calendar = Calendar.getInstance();
        CalendarDate calendarDate = calendarView.getSelectedDate();

        // Calendar months are zero-based, so month - 1 is passed, and the day is shifted by one.
        // For example, month 3 and day 14 become Calendar month 2 and day 15.
        calendar.set(calendarDate.year, calendarDate.month - 1, calendarDate.day + 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The string must match exactly what LoadSchedulesCallback built for the request, or the
        // reply is ignored.
        String current = sdf.format(new Date(calendar.getTimeInMillis())).toLowerCase();
        if (date.equals(current)) {
            if (d.isResultOk() && d.winCount > 0) {
                JsonGoodNews e = new JsonGoodNews();
                e.winCount = d.winCount;
                e.winMoney = d.winMoney;
                boolean exist = false;
                for (JsonElementTitle t : schedule.items) {
                    // The loop does not break, so it scans the whole list. Any JsonGoodNews
                    // already present keeps a second one from being added.
                    if (t instanceof JsonGoodNews) exist = true;
                }
                if (!exist) {
                    schedule.items.add(e);
                }
                schedule.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
