/*
 * Starts PMDeparts from ColleagueList for a result with request code 86; ColleagueList's result
 * handling must check for that code to receive what PMDeparts returns.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.privateMessage.PMDeparts;

class OpenDepartsClickListener implements View.OnClickListener {

    private ColleagueList activity;

    OpenDepartsClickListener(ColleagueList activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent gp = new Intent(activity, PMDeparts.class);
        activity.startActivityForResult(gp, 86);
    }
}
