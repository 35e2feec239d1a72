/*
 * Send button handler: it records the click with NBSEventTrace, ignores the tap when
 * PMDetail.isBlankText finds the input blank, and otherwise has PMDetail send the current input.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SendButtonClickListener implements View.OnClickListener {
    final PMDetail detail;

    SendButtonClickListener(PMDetail pmDetail) {
        detail = pmDetail;
    }

    @Override
    public void onClick(View arg0) {
        NBSEventTrace.onClickEvent(arg0);
        String content = detail.messageInput.getText()
                .toString();
        if (detail.isBlankText(content)) {
            return;
        }
        detail.sendCurrentInput();
    }

}
