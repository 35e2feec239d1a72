/*
 * Finishes the first load of the month calendar: the first onLoaded call, made while clickEnabled
 * is still false, fetches the schedules, and the unchecked list too when no user is set; every
 * call hides the loading view and sets clickEnabled, so later calls fetch nothing.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.calendar.CalendarViewFlow;

class CalendarLoadedListener implements CalendarViewFlow.OnLoadedListener {
    final ScheduleInitRunnable initRunnable;

    CalendarLoadedListener(ScheduleInitRunnable scheduleInitRunnable) {
        this.initRunnable = scheduleInitRunnable;
    }

    @Override
    public void onLoaded(int index, int month) {
        if (!this.initRunnable.schedule.clickEnabled) {
            if (this.initRunnable.schedule.user == null) {
                this.initRunnable.schedule.loadUncheckedList();
            }
            this.initRunnable.schedule.loadSchedules(false);
        }
        this.initRunnable.schedule.findViewById(R.id.loading).setVisibility(View.GONE);
        this.initRunnable.schedule.clickEnabled = true;
    }
}
