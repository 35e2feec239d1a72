/*
 * Click handler held for a DetailInfomations screen that traces the tap with NBSEventTrace and
 * delegates to the activity's openModifyPage, so the page-opening logic lives in that activity.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the modify page through DetailInfomations.openModifyPage; nothing is reloaded here.
 */
class OpenModifyPageClickListener implements View.OnClickListener {

    final DetailInfomations activity;

    OpenModifyPageClickListener(DetailInfomations activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracing runs first, so the tap is recorded before openModifyPage runs.
        NBSEventTrace.onClickEvent(v);
        activity.openModifyPage();
    }
}
