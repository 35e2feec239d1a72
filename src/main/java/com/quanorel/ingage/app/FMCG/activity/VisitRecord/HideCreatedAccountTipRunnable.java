/*
 * Runs on the UI thread after CreatedAccountTipRunnable posts it, and hides the created_account
 * view of the list screen that the parent runnable holds.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.quanorel.ingage.app.R;

class HideCreatedAccountTipRunnable implements Runnable {

    final CreatedAccountTipRunnable parent;

    HideCreatedAccountTipRunnable(CreatedAccountTipRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.list.findViewById(R.id.created_account).setVisibility(View.GONE);
    }
}
