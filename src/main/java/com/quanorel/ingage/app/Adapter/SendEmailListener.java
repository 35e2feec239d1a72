/*
 * Send entry of the email link menu: it records the click and passes the span's context and
 * address to IntentHelper.shareText with two empty strings and the message/rfc822 type.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class SendEmailListener implements View.OnClickListener {
    final EmailSpan span;

    SendEmailListener(EmailSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        IntentHelper.shareText(span.context, span.email, "", "", "message/rfc822");
    }
}
