package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ThisWeekClickListener implements View.OnClickListener {
    final ActivityList list;

    ThisWeekClickListener(ActivityList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (list.timePeriod != ActivityList.TIME_THIS_WEEK) {
            list.timePeriod = ActivityList.TIME_THIS_WEEK;
            // The period is set first, so updateFilterUi and the reload for the current colleague
            // through selectColleague both use this week.
            list.updateFilterUi();
            list.selectColleague(list.selectedColleague);
        }
    }
}
