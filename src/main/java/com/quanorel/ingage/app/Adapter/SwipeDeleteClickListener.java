/*
 * Forwards a tap on a row's delete button to that row's onDelete, after reporting the click to the
 * instrumentation agent.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SwipeDeleteClickListener implements View.OnClickListener {

    final SwipeDeleteRow row;

    SwipeDeleteClickListener(SwipeDeleteRow _row) {
        row = _row;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        row.onDelete();
    }

}
