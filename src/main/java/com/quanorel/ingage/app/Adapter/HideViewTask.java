/*
 * Hides the stored view by posting a HideViewRunnable through runOnUiThread on the holder's
 * context, which must be an Activity, so the visibility change happens on the UI thread.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.view.View;

class HideViewTask implements Runnable {
    final ColleagueAdapter.CheckableHolder holder;
    final View itemView;

    HideViewTask(ColleagueAdapter.CheckableHolder checkableHolder, View view) {
        holder = checkableHolder;
        itemView = view;
    }

    @Override
    public void run() {
        ((Activity) holder.owner.context).runOnUiThread(new HideViewRunnable(this));
    }
}
