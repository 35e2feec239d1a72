/*
 * Refreshes the schedule's empty view each time the calendar flow reports a mode change, so the
 * empty state matches the shown mode.
 */
package com.quanorel.ingage.app.activity.schedule;

import com.quanorel.ingage.app.widget.calendar.CalendarViewFlow;

class ScheduleCalendarPageListener implements CalendarViewFlow.CalendarPageChangeListener {
    final Schedule schedule;

    ScheduleCalendarPageListener(Schedule parent) {
        this.schedule = parent;
    }

    @Override
    public void onModeChanged(int position) {
        schedule.refreshEmptyView();
    }
}
