/*
 * Cancel button of the dialog SubmitCallback shows when the server rejects a save. It passes the
 * click to NBSEventTrace and does nothing else.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveNoOpClickListener implements View.OnClickListener {
    final SubmitCallback callback;

    SaveNoOpClickListener(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
