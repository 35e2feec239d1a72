/*
 * Sets up the Schedule activity's calendar and list when run. It picks the start date, builds the
 * week and month flows, attaches the date-change and first-load listeners, creates the adapter and
 * wires the buttons. The date shown first is the activity's time value when it is positive, else
 * today. All results are written into fields of the shared Schedule, which
 * CalendarDateChangeListener and CalendarLoadedListener later read through this runnable.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

class ScheduleInitRunnable implements Runnable {
    final Schedule schedule;

    ScheduleInitRunnable(Schedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void run() {
        this.schedule.pendingDate = Calendar.getInstance();
        this.schedule.getResources().getStringArray(R.array.days);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month becomes one-based
        // and the day zero-based, the form setupFlows takes, so the 15th of March is stored as
        // month 3, day 14.
        this.schedule.selectedYear = this.schedule.pendingDate.get(1);
        this.schedule.selectedMonth = this.schedule.pendingDate.get(2) + 1;
        this.schedule.selectedDay = this.schedule.pendingDate.get(5) - 1;
        if (this.schedule.time > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(this.schedule.time);
            int year = cal.get(1);
            int month = cal.get(2) + 1;
            this.schedule.listView.setupFlows(year, month, cal.get(5) - 1);
            this.schedule.calendarTitle.setText(DateFormatUtils.formatYearMonthKey(cal.getTimeInMillis()));
        } else {
            this.schedule.listView.setupFlows(this.schedule.selectedYear, this.schedule.selectedMonth, this.schedule.selectedDay);
            this.schedule.calendarTitle.setText(DateFormatUtils.formatYearMonthKey(this.schedule.pendingDate.getTimeInMillis()));
        }
        this.schedule.weekFlow = this.schedule.listView.getWeekFlow();
        this.schedule.monthFlow = this.schedule.listView.getMonthFlow();
        // Only the month flow gets the first-load listener; CalendarLoadedListener then fetches
        // the schedules on its first call.
        this.schedule.monthFlow.setOnLoadedListener(new CalendarLoadedListener(this));
        if (this.schedule.user == null) {
            this.schedule.loadVisitRecords();
        }
        if (!(this.schedule.menuActivity == null || this.schedule.menuActivity.getSlider() == null)) {
            this.schedule.menuActivity.getSlider().addIgnoredView(this.schedule.listView);
        }
        this.schedule.listView.setScrollListener(new CalendarDateChangeListener(this));
        this.schedule.adapter = this.schedule.new ScheduleAdapter();
        this.schedule.listView.setAdapter(this.schedule.adapter);
        ((TextView) this.schedule.findViewById(R.id.today)).setOnClickListener(this.schedule);
        this.schedule.findViewById(R.id.watch_other_schedules).setOnClickListener(this.schedule);
        this.schedule.findViewById(R.id.add_new).setOnClickListener(this.schedule);
        // When another user, a non-zero belongId or see-only mode is set, the personal today
        // layout is hidden and a centered today layout takes the clicks instead.
        if (this.schedule.user != null || this.schedule.belongId != 0 || this.schedule.seeOnly) {
            this.schedule.findViewById(R.id.my_today_layout).setVisibility(View.GONE);
            this.schedule.findViewById(R.id.center_today_layout).setVisibility(View.VISIBLE);
            this.schedule.findViewById(R.id.center_today_layout).setOnClickListener(this.schedule);
        }
    }
}
