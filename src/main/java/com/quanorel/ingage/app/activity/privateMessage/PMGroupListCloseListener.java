/*
 * Ends the group list screen when its close control is clicked, reporting the click to the event
 * tracer first.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PMGroupListCloseListener implements View.OnClickListener {
    final PMGroupList pmGroupList;

    PMGroupListCloseListener(PMGroupList PMGroupList) {
        this.pmGroupList = PMGroupList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        pmGroupList.finish();
    }
}
