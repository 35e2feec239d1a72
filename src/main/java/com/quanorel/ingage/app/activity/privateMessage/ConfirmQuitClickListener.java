/*
 * Confirm button of the quit dialog: it records the click for tracing, then reaches the editor
 * through the owning QuitClickListener and asks it to quit the group.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmQuitClickListener implements View.OnClickListener {
    final QuitClickListener owner;

    ConfirmQuitClickListener(QuitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        owner.editor.quitGroup();
    }
}
