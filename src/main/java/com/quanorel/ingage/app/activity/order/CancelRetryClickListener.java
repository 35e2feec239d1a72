/*
 * Click handler for the save button of the retry dialog that SubmitCallback.onErrorHandled shows.
 * A click submits the form again on the activity held by the callback.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelRetryClickListener implements View.OnClickListener {
    final SubmitCallback callback;

    CancelRetryClickListener(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Reaches OrderReturnedCreate through the callback, which holds the activity, so this
        // listener needs no reference of its own.
        callback.activity.submitForm();
    }
}
