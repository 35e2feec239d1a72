/*
 * Closes a dialog supplied at construction when a view is clicked, after tracing the click; the
 * Schedule reference passed with it is stored, and the dialog must be non-null before any click
 * arrives.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Records the click, then dismisses the held dialog.
 */
class QuitDialogCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Schedule schedule;

    QuitDialogCancelClickListener(Schedule parent, Dialog _dialog) {
        this.schedule = parent;
        this.dialog = _dialog;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        dialog.dismiss();
    }
}
