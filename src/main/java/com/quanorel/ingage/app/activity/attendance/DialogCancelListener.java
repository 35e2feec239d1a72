/*
 * Runs when the early end-work dialog is cancelled rather than answered. It makes the button of
 * each active mode clickable again, then calls dismissDialog on the activity.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final SignPointCallback parent;

    DialogCancelListener(SignPointCallback pointCallback) {
        parent = pointCallback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (parent.detail.endWorkMode) {
            parent.detail.btnEndWork.setClickable(true);
        }

        if (parent.detail.startWorkMode)
            parent.detail.btnStartWork.setClickable(true);

        parent.detail.dismissDialog();
    }
}
