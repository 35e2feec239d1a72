/*
 * Works like the today button for the yesterday period. A tap on the period already active does
 * nothing. Otherwise the filter bar is refreshed and selectColleague runs again for the colleague
 * already selected.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Switches the list to timePeriod TIME_YESTERDAY.
 */
class YesterdayClickListener implements View.OnClickListener {
    final ActivityList activityList;

    YesterdayClickListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.activityList.timePeriod != ActivityList.TIME_YESTERDAY) {
            this.activityList.timePeriod = ActivityList.TIME_YESTERDAY;
            this.activityList.updateFilterUi();
            this.activityList.selectColleague(this.activityList.selectedColleague);
        }
    }
}
