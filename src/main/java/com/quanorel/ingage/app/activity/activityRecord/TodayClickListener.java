/*
 * Switches ActivityList to the today period unless today is already selected. It then refreshes
 * the filter bar and runs selectColleague again with the colleague already chosen. A tap on the
 * active period does nothing.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TodayClickListener implements View.OnClickListener {
    final ActivityList activityList;

    TodayClickListener(ActivityList activityList) {
        this.activityList = activityList;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.activityList.timePeriod != ActivityList.TIME_TODAY) {
            this.activityList.timePeriod = ActivityList.TIME_TODAY;
            this.activityList.updateFilterUi();
            this.activityList.selectColleague(this.activityList.selectedColleague);
        }
    }
}
