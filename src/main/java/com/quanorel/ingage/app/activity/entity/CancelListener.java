/*
 * Closes the list screen without setting a result when the multi-select cancel button is tapped.
 * It reaches the activity through the load callback that created it.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelListener implements View.OnClickListener {
    final ObjectListLoadCallback parent;

    CancelListener(ObjectListLoadCallback objectListLoadCallback) {
        parent = objectListLoadCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        parent.list.finish();
    }
}
