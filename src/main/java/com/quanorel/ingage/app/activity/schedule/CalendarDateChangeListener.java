/*
 * Reacts when the calendar flow moves to a new day. It stores the date on the shared Schedule
 * activity and rebuilds the visible item list for that day from the loaded schedules. It resets
 * visit-plan state so the status load that follows starts fresh, then redraws the list, the
 * calendar cells and the good-news count. All state lives on the Schedule reached through the
 * ScheduleInitRunnable that registered this listener.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.widget.calendar.CalendarView;
import com.quanorel.ingage.app.widget.calendar.CalendarViewFlow;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class CalendarDateChangeListener implements CalendarViewFlow.DateChangeListener {
    final ScheduleInitRunnable initRunnable;

    CalendarDateChangeListener(ScheduleInitRunnable scheduleInitRunnable) {
        this.initRunnable = scheduleInitRunnable;
    }

    @Override
    public void onDateChanged(int year, int month, int day) {
        // The flow reports a one-based month and a zero-based day, the same form
        // ScheduleInitRunnable passes to setupFlows; for the 15th of March it sends (year, 3, 14),
        // which becomes Calendar month 2, day 15.
        this.initRunnable.schedule.currentDate.set(year, month - 1, day + 1);
        this.initRunnable.schedule.calendarTitle.setText(DateFormatUtils.formatYearMonthKey(this.initRunnable.schedule.currentDate.getTimeInMillis()));
        if (this.initRunnable.schedule.schedules != null) {
            this.initRunnable.schedule.items.clear();
            ArrayList<JsonElementTitle> list = this.initRunnable.schedule.schedules.getOneDayList(this.initRunnable.schedule.currentDate.getTimeInMillis());
            this.initRunnable.schedule.items.addAll(list);
            this.initRunnable.schedule.compactMode = false;
            if (!this.initRunnable.schedule.items.isEmpty()) {
                // The loop does not stop at the first match, so highlightPosition ends on the last
                // JsonElementTitleHref in the list; compactMode stays false when there is none.
                for (int i = 0; i < this.initRunnable.schedule.items.size(); i++) {
                    if (this.initRunnable.schedule.items.get(i) instanceof JsonElementTitleHref) {
                        this.initRunnable.schedule.highlightPosition = i;
                        this.initRunnable.schedule.compactMode = true;
                    }
                    // Visit plans go back to not visited with no record id before
                    // loadVisitPlanStatus runs, so a status set by an earlier load is not kept
                    // when the new load has no match for the plan.
                    if ((this.initRunnable.schedule.items.get(i) instanceof JsonSchedule) && ((JsonSchedule) this.initRunnable.schedule.items.get(i)).isVisitPlan) {
                        ((JsonSchedule) this.initRunnable.schedule.items.get(i)).planStatus = JsonVisitRecord.PLAN_NOT_VISITED;
                        ((JsonSchedule) this.initRunnable.schedule.items.get(i)).visitRecordId = 0;
                    }
                }
            }
            this.initRunnable.schedule.refreshRunningRecord();
            this.initRunnable.schedule.loadVisitPlanStatus(list);
        }
        this.initRunnable.schedule.adapter.notifyDataSetChanged();
        this.initRunnable.schedule.refreshEmptyView();
        // Only the calendar that matches the list view's current mode gets the schedules: the
        // month flow when expanded, else the week flow.
        if (this.initRunnable.schedule.listView.getMode() == CalendarView.MODE_EXPANDED) {
            ((CalendarView) this.initRunnable.schedule.monthFlow.getSelectedView()).setSchedules(this.initRunnable.schedule.schedules);
        } else {
            ((CalendarView) this.initRunnable.schedule.weekFlow.getSelectedView()).setSchedules(this.initRunnable.schedule.schedules);
        }
        this.initRunnable.schedule.loadGoodNewsCount(new SimpleDateFormat("yyyy-MM-dd").format(new Date(this.initRunnable.schedule.currentDate.getTimeInMillis())).toLowerCase());
    }
}
