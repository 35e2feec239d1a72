package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Delegates to openColleagueSelect on the owning activity and holds no other state.
 */
class ColleagueSelectClickListener implements View.OnClickListener{
    final DetailInfomations activity;

    ColleagueSelectClickListener(DetailInfomations activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.openColleagueSelect();
    }
}
