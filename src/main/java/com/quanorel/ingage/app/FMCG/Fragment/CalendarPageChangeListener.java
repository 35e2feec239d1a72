package com.quanorel.ingage.app.FMCG.Fragment;

import android.view.View;
import com.quanorel.ingage.app.FMCG.widget.calendarFmcg.CalendarFMCGViewFlow;
import com.quanorel.ingage.app.R;

/**
 * Only the first page change while the fragment is inactive requests schedules. Every change hides
 * the loading view.
 */
class CalendarPageChangeListener implements CalendarFMCGViewFlow.OnPageChangeListener {
    final CalendarInitRunnable parent;

    CalendarPageChangeListener(CalendarInitRunnable calendarInitRunnable) {
        parent = calendarInitRunnable;
    }

    @Override
    public void onPageChanged(int i, int i2) {
        if (!parent.fragment.active) {
            parent.fragment.loaderId = R.string.wait;
            parent.fragment.requestSchedules(false);
        }
        parent.fragment.findView(R.id.loading).setVisibility(View.GONE);
        parent.fragment.active = true;
    }
}
