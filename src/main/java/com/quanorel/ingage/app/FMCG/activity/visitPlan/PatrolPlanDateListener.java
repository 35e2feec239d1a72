/*
 * Reacts to the calendar widget's date changes on the patrol plan list. It rewrites the list's
 * title as year plus label and month plus label, and moves the owner's shared calendar to the
 * chosen date.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.calendar.CalendarViewFlow;

class PatrolPlanDateListener implements CalendarViewFlow.DateChangeListener {

    final PatrolPlanList owner;

    PatrolPlanDateListener(PatrolPlanList owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(int year, int month, int day) {
        owner.calendarTitle
                .setText(year
                        + LabelUtils.getLabelFromApp(R.string.year) + month
                        + LabelUtils.getLabelFromApp(R.string.month));
        // The incoming month is 1-based while Calendar months are 0-based, and the day is shifted
        // forward by one. For example, month 3 day 15 is stored as month index 2, day 16.
        owner.calendar.set(year, month - 1, day + 1);
    }

}
