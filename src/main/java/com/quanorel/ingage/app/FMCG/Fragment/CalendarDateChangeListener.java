/*
 * Handles a day being picked in the calendar strip. It moves the fragment's selected date and
 * retitles the header. It rebuilds the shared schedule list for that day from the loaded
 * schedules. It then refreshes the list and the calendar view of whichever flow is on screen.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarFMCGView;
import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarFMCGViewFlow;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

class CalendarDateChangeListener implements CalendarFMCGViewFlow.OnDateSelectedListener {
    final CalendarInitRunnable parent;

    CalendarDateChangeListener(CalendarInitRunnable calendarInitRunnable) {
        parent = calendarInitRunnable;
    }

    @Override
    public void onDateSelected(int i, int i2, int i3) {
        // The widget reports a one-based month and a day one below the day of month, so month 3
        // and day 14 become Calendar month index 2 and day of month 15.
        parent.fragment.selectedDate.set(i, i2 - 1, i3 + 1);
        parent.fragment.calendarTitle.setText(DateFormatUtils.formatYearMonthKey(parent.fragment.selectedDate.getTimeInMillis()));
        // With no schedules loaded, the list keeps its rows, but the adapter, empty view and
        // calendar below still refresh.
        if (parent.fragment.schedules != null) {
            parent.fragment.scheduleList.clear();
            ArrayList<JsonElementTitle> oneDayList = parent.fragment.schedules.getOneDayList(parent.fragment.selectedDate.getTimeInMillis(), true);
            parent.fragment.scheduleList.addAll(oneDayList);
            if (!parent.fragment.scheduleList.isEmpty()) {
                // Each JsonElementTitleHref overwrites selectedPosition, so it ends on the last
                // one. Visit-plan rows get TYPE_0 and record id 0 before markVisitStatus and
                // requestFinishStatus run on the new day.
                for (int i4 = 0; i4 < parent.fragment.scheduleList.size(); i4++) {
                    if (parent.fragment.scheduleList.get(i4) instanceof JsonElementTitleHref) {
                        parent.fragment.selectedPosition = i4;
                    }
                    if (parent.fragment.scheduleList.get(i4) instanceof JsonSchedule && ((JsonSchedule) parent.fragment.scheduleList.get(i4)).isVisitPlan) {
                        ((JsonSchedule) parent.fragment.scheduleList.get(i4)).planStatus = JsonVisitRecord.TYPE_0;
                        ((JsonSchedule) parent.fragment.scheduleList.get(i4)).visitRecordId = 0;
                    }
                }
            }
            parent.fragment.markVisitStatus();
            parent.fragment.requestFinishStatus(oneDayList);
        }
        parent.fragment.scheduleAdapter.notifyDataSetChanged();
        parent.fragment.updateEmptyView();
        // MODE_EXPANDED shows calendarFlow, the second flow; any other mode shows altCalendarFlow,
        // the first. Only the visible one gets the schedules, which may be null.
        if (parent.fragment.fmcgListView.getMode() == CalendarFMCGView.MODE_EXPANDED) {
            ((CalendarFMCGView) parent.fragment.calendarFlow.getSelectedView()).setSchedules(parent.fragment.schedules);
        } else {
            ((CalendarFMCGView) parent.fragment.altCalendarFlow.getSelectedView()).setSchedules(parent.fragment.schedules);
        }
    }
}
