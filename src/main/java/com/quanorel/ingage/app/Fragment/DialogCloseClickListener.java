/*
 * Closes the activity's shared bottom dialog by setting it to GONE, after reporting the click to
 * the event tracer. PerformanceTypeClickListener attaches it to the dialog's cancel button.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class DialogCloseClickListener implements View.OnClickListener {
    final PerformanceTypeClickListener parent;
    final BottomDialogNew dialog;

    DialogCloseClickListener(PerformanceTypeClickListener parent, BottomDialogNew dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.setVisibility(View.GONE);
    }
}
