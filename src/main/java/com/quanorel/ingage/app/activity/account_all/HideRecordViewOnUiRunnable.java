/*
 * UI-thread half of hiding the recording panel: it sets the record_view of the parent's activity
 * to GONE, which also removes it from layout.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.quanorel.ingage.app.R;

class HideRecordViewOnUiRunnable implements Runnable {
    final HideRecordViewRunnable parent;

    HideRecordViewOnUiRunnable(HideRecordViewRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.findViewById(R.id.record_view).setVisibility(View.GONE);

    }
}
