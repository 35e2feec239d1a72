/*
 * Click handler for the cancel button of the retry dialog that SubmitCallback shows after a
 * request error. It passes the click to NBSEventTrace and leaves the form as it is.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelNoOpClickListener implements View.OnClickListener {
    final SubmitCallback callback;

    CancelNoOpClickListener(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
