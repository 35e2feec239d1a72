package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Cancel button listener for the favorite failure dialog. It records the click with the tracing
 * agent and takes no other action.
 */
class FavTagDialogCancelListener implements View.OnClickListener {
    final FavTagCallback callback;

    FavTagDialogCancelListener(FavTagCallback favtagcallback) {
        this.callback = favtagcallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
