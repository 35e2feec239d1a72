/*
 * Cancel action of the early end-work dialog. It takes the same steps as DialogCancelListener: it
 * re-enables the button of each active mode and then calls dismissDialog.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EarlyEndWorkSignCancelListener implements View.OnClickListener {
    final SignPointCallback parent;

    EarlyEndWorkSignCancelListener(SignPointCallback pointCallback) {
        parent = pointCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The two mode flags are tested independently, so if both are set, both buttons are
        // restored.
        if (parent.detail.endWorkMode) {
            parent.detail.btnEndWork.setClickable(true);
        }

        if (parent.detail.startWorkMode)
            parent.detail.btnStartWork.setClickable(true);

        parent.detail.dismissDialog();
    }
}
