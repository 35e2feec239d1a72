/*
 * Handles messages for ColleagueForSelect: a message with what 0 scrolls the hsView strip to its
 * right end, and any other what value is ignored.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.os.Handler;
import android.os.Message;
import android.widget.HorizontalScrollView;

import com.quanorel.ingage.app.R;

class ScrollHandler extends Handler {
    final ColleagueForSelect activity;

    ScrollHandler(ColleagueForSelect activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            HorizontalScrollView scrollView = (HorizontalScrollView) activity.findViewById(R.id.hsView);
            scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
        }
    }

}
