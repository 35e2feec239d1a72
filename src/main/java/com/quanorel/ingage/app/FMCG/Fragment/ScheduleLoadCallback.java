/*
 * Handles the schedules response. On an OK result it stores the schedules and the requested date
 * on the fragment and marks both calendar flows. It rebuilds the shared schedule list for the day
 * selected in the first flow, then refreshes the list, visit statuses and empty view. A result
 * that is not OK only shows a toast.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarDay;
import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarFMCGView;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;
import java.util.Calendar;

class ScheduleLoadCallback extends ResultHandler {
    final FmcgChartHomeFragment fragment;
    /**
     * Date string of the request, handed to setDate only once the result is OK.
     */
    final String date;

    ScheduleLoadCallback(FmcgChartHomeFragment homeFragment, Context context, String str) {
        super(context);
        fragment = homeFragment;
        date = str;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonSchedules jsonSchedules = (JsonSchedules) jsonElement;
        if (jsonSchedules.isResultOk()) {
            fragment.setDate(date);
            fragment.schedules = jsonSchedules;
            CalendarFMCGView calendarFMCGView = (CalendarFMCGView) fragment.altCalendarFlow.getSelectedView();
            calendarFMCGView.setSchedules(jsonSchedules);
            Calendar instance = Calendar.getInstance();
            CalendarDay selectedDay = calendarFMCGView.getSelectedDate();
            // Same conversion as the date listener: the view's month is one-based and its day one
            // below the day of month, so month 3, day 14 becomes Calendar month index 2, day 15.
            instance.set(selectedDay.year, selectedDay.month - 1, selectedDay.day + 1);
            ArrayList<JsonElementTitle> linkedList = new ArrayList<>();
            if (fragment.schedules != null) {
                fragment.scheduleList.clear();
                linkedList = fragment.schedules.getOneDayList(instance.getTimeInMillis());
                fragment.scheduleList.addAll(linkedList);
                if (!fragment.scheduleList.isEmpty()) {
                    int i = 0;
                    // Each JsonElementTitleHref overwrites selectedPosition, so it ends on the
                    // last one.
                    while (i < fragment.scheduleList.size()) {
                        if (fragment.scheduleList.get(i) instanceof JsonElementTitleHref) {
                            fragment.selectedPosition = i;
                        }
                        i++;
                    }
                }
            }
            fragment.scheduleAdapter.notifyDataSetChanged();
            fragment.requestFinishStatus(linkedList);
            fragment.markVisitStatus();
            fragment.updateEmptyView();
            ((CalendarFMCGView) fragment.calendarFlow.getSelectedView()).setSchedules(jsonSchedules);
            return;
        }
        // scode names a string resource whose text becomes the toast message.
        LabelUtils.makeLabelToast(fragment.activity, StringResources.getStringByName(getContext(), jsonSchedules.scode), 0).show();
    }

    @Override
    protected void onErrorHandled() {

    }
}
