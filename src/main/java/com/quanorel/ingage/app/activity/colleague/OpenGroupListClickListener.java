/*
 * Opens GroupList from ColleagueList after reporting the tap to NBSEventTrace. It uses
 * startActivity, so no result comes back to ColleagueList.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.group.GroupList;

class OpenGroupListClickListener implements View.OnClickListener {

    private ColleagueList activity;

    OpenGroupListClickListener(ColleagueList activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent gp = new Intent(activity, GroupList.class);
        activity.startActivity(gp);
    }
}
