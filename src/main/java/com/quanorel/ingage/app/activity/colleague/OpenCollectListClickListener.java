/*
 * Click listener for ColleagueList that reports the tap to NBSEventTrace, then opens
 * ColleagueCollectList with a plain Intent that has no extras and expects no result.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.colleagueCollection.ColleagueCollectList;

class OpenCollectListClickListener implements View.OnClickListener {

    private ColleagueList activity;

    OpenCollectListClickListener(ColleagueList activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent gp = new Intent(activity, ColleagueCollectList.class);
        activity.startActivity(gp);
    }
}
