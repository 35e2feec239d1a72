/*
 * Cancel button of the reject dialog: it only dismisses the dialog, so no request is sent and the
 * item stays in the list.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RejectCancelListener
        implements View.OnClickListener {
    final Dialog dialog;
    final HomeAdapter outer;

    RejectCancelListener(HomeAdapter homeAdapter, Dialog dialog) {
        this.outer = homeAdapter;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.dialog.dismiss();
    }
}
