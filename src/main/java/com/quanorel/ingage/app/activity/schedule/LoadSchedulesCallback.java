/*
 * Applies loaded schedules to the Schedule activity. On an OK reply it stores the data and date
 * key, gives the schedules to the week calendar page, and rebuilds the item list from the selected
 * day's entries. It then chains follow-up work: the good-news count for that day, the visit plan
 * status for the day's list, the running record and the empty view. The month calendar page gets
 * the same data last. A failed reply shows a toast looked up by its scode name.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.widget.calendar.CalendarDate;
import com.quanorel.ingage.app.widget.calendar.CalendarView;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

class LoadSchedulesCallback extends ResultHandler {
    final Schedule schedule;
    final String date;

    LoadSchedulesCallback(Schedule schedule, Context context, String date) {
        super(context);
        this.schedule = schedule;
        this.date = date;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonSchedules schedulesData = (JsonSchedules) result;
        if (schedulesData.isResultOk()) {
            schedule.setDateKey(date);
            schedule.schedules = schedulesData;
            CalendarView calendarView;
            calendarView = (CalendarView) schedule.weekFlow.getSelectedView();
            calendarView.setSchedules(schedulesData);
            Calendar calendar = Calendar.getInstance();
            CalendarDate calendarDate = calendarView.getSelectedDate();
            // The same shift as in GoodNewsCallback is used: month - 1 for Calendar's zero-based
            // months and day + 1. The resulting millis pick one day's entries and also form the
            // date string for the good-news request.
            calendar.set(calendarDate.year, calendarDate.month - 1, calendarDate.day + 1);
            ArrayList<JsonElementTitle> tmpList = new ArrayList<JsonElementTitle>();
            if (schedule.schedules != null) {
                // The list is cleared and refilled in place, so the adapter keeps the same list
                // object.
                schedule.items.clear();
                tmpList = schedule.schedules.getOneDayList(calendar.getTimeInMillis());
                schedule.items.addAll(tmpList);
                if (!schedule.items.isEmpty()) {
                    // There is no break, so highlightPosition ends at the last
                    // JsonElementTitleHref in the list. If the list has none, the earlier value is
                    // left as it was.
                    for (int i = 0; i < schedule.items.size(); i++) {
                        if (schedule.items.get(i) instanceof JsonElementTitleHref) {
                            schedule.highlightPosition = i;
                        }
                    }
                }
            }
            schedule.adapter.notifyDataSetChanged();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(new Date(calendar.getTimeInMillis())).toLowerCase();
            // GoodNewsCallback compares this exact string with the page's date when its reply
            // arrives, so both must use the same format and shift.
            schedule.loadGoodNewsCount(time);
            schedule.loadVisitPlanStatus(tmpList);
            schedule.refreshRunningRecord();
            schedule.refreshEmptyView();
            CalendarView monthCalendarView;
            // The month page gets the same data as the week page, so both calendar modes show the
            // same schedules.
            monthCalendarView = (CalendarView) schedule.monthFlow.getSelectedView();
            monthCalendarView.setSchedules(schedulesData);
        } else {
            LabelUtils.makeLabelToast(schedule, StringResources.getStringByName(getContext(), schedulesData.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
