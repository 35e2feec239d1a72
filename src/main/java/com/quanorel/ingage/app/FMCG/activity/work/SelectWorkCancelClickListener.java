/*
 * Cancel button of the work item selection screen. After recording the click it just finishes the
 * activity; no result is set here.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectWorkCancelClickListener implements View.OnClickListener {
    final SelectWorkItmes owner;

    SelectWorkCancelClickListener(SelectWorkItmes selectworkitmes) {
        owner = selectworkitmes;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.finish();
    }
}
