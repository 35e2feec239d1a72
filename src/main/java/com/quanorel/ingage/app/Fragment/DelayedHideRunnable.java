/*
 * Hides the given text view when run; FeedLoadCallback posts it two seconds after it shows the
 * new-feed count banner.
 */
package com.quanorel.ingage.app.Fragment;

import android.view.View;
import android.widget.TextView;

class DelayedHideRunnable implements Runnable {
    final FeedLoadCallback parent;
    final TextView textView;

    DelayedHideRunnable(FeedLoadCallback parent, TextView textView) {
        this.parent = parent;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setVisibility(View.GONE);
    }
}
