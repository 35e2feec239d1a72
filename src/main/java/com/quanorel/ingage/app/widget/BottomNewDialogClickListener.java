/*
 * Click handler bound to one string. A tap is reported to the NBSEventTrace instrumentation, and
 * the string is handed to the activity's text listener when one is set. The activity is then
 * hidden with GONE whether or not a listener exists.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomNewDialogClickListener implements View.OnClickListener {
    final String content;
    final BottomNewDialogActivity activity;

    BottomNewDialogClickListener(BottomNewDialogActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.activity.listener != null) {
            this.activity.listener.onTextSelected(this.content);
        }

        this.activity.setVisibility(View.GONE);
    }
}
