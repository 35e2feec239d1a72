package com.quanorel.ingage.app.activity.rescenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Retry button listener for the favorite failure dialog. After recording the click, it asks the
 * owning detail screen to send the favorite toggle again.
 */
class FavTagDialogRetryListener implements View.OnClickListener {
    final FavTagCallback callback;

    FavTagDialogRetryListener(FavTagCallback favtagcallback) {
        this.callback = favtagcallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.callback.detail.toggleFavorite();
    }
}
