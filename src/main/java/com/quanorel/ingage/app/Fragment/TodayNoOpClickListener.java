/*
 * Click handler for the Today view that only reports the click to the event tracer and changes
 * nothing else.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TodayNoOpClickListener implements View.OnClickListener {
    final ViewToday today;

    TodayNoOpClickListener(ViewToday today) {
        this.today = today;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
    }
}
