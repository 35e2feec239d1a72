/*
 * Save button of the dialog SubmitCallback shows when the server rejects a save. A click submits
 * the form again on the callback's activity.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaveRetryClickListener implements View.OnClickListener {
    final SubmitCallback callback;

    SaveRetryClickListener(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        callback.activity.submitForm();
    }
}
