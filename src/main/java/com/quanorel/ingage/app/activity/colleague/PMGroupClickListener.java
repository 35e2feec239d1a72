/*
 * Launches PMGroupList for choosing a private-message group, sending no extras; the pick returns
 * to ColleagueForSelect under request code 87.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.privateMessage.PMGroupList;

/**
 * 选择私信群组
 *
 * */
class PMGroupClickListener implements View.OnClickListener {
    final ColleagueForSelect activity;

    PMGroupClickListener(ColleagueForSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click is logged through NBSEventTrace before the screen is started.
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity, PMGroupList.class);
        activity.startActivityForResult(intent, 87);
    }
}
