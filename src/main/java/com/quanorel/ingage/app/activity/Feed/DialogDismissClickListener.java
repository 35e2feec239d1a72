/*
 * Click listener that reports each click to the event tracer, then dismisses the one dialog given
 * to its constructor; nothing else changes.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final FeedList list;

    DialogDismissClickListener(FeedList feedList, Dialog dialog) {
        list = feedList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.dismiss();
    }

}
