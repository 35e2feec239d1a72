/*
 * Passes a tap on a colleague entry to ActivityList.selectColleague with the colleague this
 * listener was built for, after the click is reported to NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonColleague;

class ColleagueClickListener implements View.OnClickListener {
    final ActivityList activityList;
    final JsonColleague colleague;

    ColleagueClickListener(ActivityList activityList, JsonColleague jsonColleague) {
        this.activityList = activityList;
        this.colleague = jsonColleague;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activityList.selectColleague(this.colleague);
    }
}
