/*
 * Closes the dialog it was built with when tapped, after the click is recorded; no other action is
 * taken.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TaskDeleteCancelListener implements View.OnClickListener {

    final HomeAdapter.ItemViewHolder adapter;
    final Dialog dialog;

    TaskDeleteCancelListener(HomeAdapter.ItemViewHolder adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
}
