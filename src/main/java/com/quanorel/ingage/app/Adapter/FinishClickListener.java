/*
 * Confirm-button listener for the error alert built in DeleteResultCallback; it reaches through
 * that callback to the adapter's context, which must be a ColleagueSelect, and calls only finish
 * on it.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

class FinishClickListener implements View.OnClickListener {
    final DeleteResultCallback owner;

    FinishClickListener(DeleteResultCallback deleteResultCallback) {
        owner = deleteResultCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        ((ColleagueSelect) owner.owner.context).finish();
    }
}
