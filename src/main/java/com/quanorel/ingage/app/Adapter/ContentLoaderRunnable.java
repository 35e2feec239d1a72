/*
 * Reads the holder's user name on whatever thread runs it, then posts a SetTextRunnable to the
 * activity's UI thread to show the name.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;

class ContentLoaderRunnable implements Runnable {
    final ExpenseListAdapter.ExpenseViewHolder holder;

    ContentLoaderRunnable(ExpenseListAdapter.ExpenseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        final String text = holder.getUserName();
        ((Activity) holder.adapter.context).runOnUiThread(new SetTextRunnable(this, text));
    }
}
