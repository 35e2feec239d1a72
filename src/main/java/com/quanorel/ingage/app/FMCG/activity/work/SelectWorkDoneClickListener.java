/*
 * Done button of the work item selection screen. It records the click and finishes the activity,
 * with the same effect as the cancel listener.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectWorkDoneClickListener implements View.OnClickListener {
    final SelectWorkItmes owner;

    SelectWorkDoneClickListener(SelectWorkItmes selectworkitmes) {
        owner = selectworkitmes;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.finish();
    }
}
