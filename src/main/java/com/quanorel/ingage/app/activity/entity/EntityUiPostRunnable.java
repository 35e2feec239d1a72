/*
 * When run, this posts an EntityHideViewRunnable wrapping this object to the UI thread of
 * owner.owner, so run itself may be called from any thread.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

class EntityUiPostRunnable implements Runnable {
    EntityUiPostRunnable(AdvancedSearchAddConditionListener addconditioncallback, View view1) {
        owner = addconditioncallback;
        view = view1;
    }

    @Override
    public void run() {
        owner.owner.runOnUiThread(new EntityHideViewRunnable(this));
    }

    final AdvancedSearchAddConditionListener owner;
    final View view;
}
