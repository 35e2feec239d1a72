/*
 * Opens the private-message group list for the current message and waits under request code 87,
 * passing the message id and the forward flag.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.privateMessage.PMGroupList;

/**
 * 跳转至私信组
 */
class ColleagueSelectPMGroupClickListener implements View.OnClickListener {
    final ColleagueSelect activity;

    ColleagueSelectPMGroupClickListener(ColleagueSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(activity, PMGroupList.class);
        intent.putExtra("pm_detail_id", activity.pmDetailId);
        // The same pmDetailId is passed under both pm_detail_id and pm_id.
        intent.putExtra("pm_id", activity.pmDetailId);
        intent.putExtra("pm_forward", activity.pmForward);
        activity.startActivityForResult(intent, 87);
    }
}
