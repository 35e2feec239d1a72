/*
 * Click listener for ColleagueList whose handler only reports the tap to the NBSEventTrace
 * instrumentation and takes no further action.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ColleagueListEmptyClickListener implements View.OnClickListener {

    private ColleagueList activity;


    ColleagueListEmptyClickListener(ColleagueList colleagueList) {
        this.activity = colleagueList;
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
