/*
 * Calendar page listener that reloads schedules whenever an item is clicked, whatever view or
 * position was clicked.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;

import com.quanorel.ingage.app.widget.calendar.CalendarViewFlow;

class ScheduleViewFlowListener implements CalendarViewFlow.ViewFlowChangeListener {
    final Schedule schedule;

    ScheduleViewFlowListener(Schedule paramSchedule) {
        this.schedule = paramSchedule;
    }

    @Override
    public void onItemClick(View paramView, int paramInt) {
        // Passes false to loadSchedules, whereas the refreshes after a delete or a reject pass
        // true.
        this.schedule.loadSchedules(false);
    }
}
