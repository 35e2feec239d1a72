/*
 * Closes the QuickJump screen on a click: onClick passes the click to the event-trace
 * instrumentation and then calls finish on the QuickJump it was built with.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class QuickJumpCloseClickListener implements View.OnClickListener {

    final QuickJump quickJump;

    QuickJumpCloseClickListener(QuickJump mQuickJump) {
        quickJump = mQuickJump;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        quickJump.finish();
    }
}
