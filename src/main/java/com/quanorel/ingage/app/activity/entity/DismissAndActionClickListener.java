package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Click handler that closes the menu dialog and then submits for approval.
 */
class DismissAndActionClickListener implements View.OnClickListener {

    private final ObjectMain main;

    DismissAndActionClickListener(ObjectMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        main.loadingDialog.dismiss();
        main.submitApproval();
    }

}
