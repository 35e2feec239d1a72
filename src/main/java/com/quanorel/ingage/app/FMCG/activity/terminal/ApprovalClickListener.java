/*
 * Opens ApprovalCreate from the TerMinalMain bottom dialog. It logs an analytics event, hides the
 * dialog, then starts the screen with the current objectTitle under "chosen_object" and "approval"
 * set to true.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.approval.ApprovalCreate;

class ApprovalClickListener implements View.OnClickListener {

    final TerMinalMain main;

    ApprovalClickListener(TerMinalMain _activity) {
        main = _activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsEvents.trackEvent(main, "event_account_more_approve");
        main.bottomDialog.hide();
        Intent intent = new Intent(main, ApprovalCreate.class);
        intent.putExtra("chosen_object", main.objectTitle);
        intent.putExtra("approval", true);
        main.startActivity(intent);
    }
}
