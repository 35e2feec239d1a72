/*
 * Sets up the home calendar from today's date: it initializes the calendar list view and title,
 * keeps both flows on the fragment, and wires the page-change and date-selection listeners. It
 * also loads the running record and attaches a HomeAdapter over scheduleList, the same list those
 * listeners clear and refill.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.FMCG.actions.HomeAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;

class CalendarInitRunnable implements Runnable {
    final FmcgChartHomeFragment fragment;

    CalendarInitRunnable(FmcgChartHomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void run() {
        fragment.loaderId = R.string.wait;
        fragment.currentCalendar = Calendar.getInstance();
        fragment.year = fragment.currentCalendar.get(1);
        fragment.month = fragment.currentCalendar.get(2) + 1;
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The widget takes a
        // one-based month and a day one below the day of month, so the 15th is passed as 14.
        fragment.day = fragment.currentCalendar.get(5) - 1;
        fragment.fmcgListView.initCalendar(fragment.year, fragment.month, fragment.day);
        fragment.calendarTitle.setText(DateFormatUtils.formatYearMonthKey(fragment.currentCalendar.getTimeInMillis()));
        fragment.altCalendarFlow = fragment.fmcgListView.getFlowFirst();
        fragment.calendarFlow = fragment.fmcgListView.getFlowSecond();
        fragment.firstLoad = false;
        fragment.calendarFlow.setOnPageChangeListener(new CalendarPageChangeListener(this));
        fragment.loadRunningRecord();
        fragment.fmcgListView.setScrollListener(new CalendarDateChangeListener(this));
        fragment.scheduleAdapter = new HomeAdapter(fragment.getActivity(), fragment.scheduleList, fragment);
        fragment.fmcgListView.setAdapter(fragment.scheduleAdapter);
    }
}
