/*
 * Menu action for a phone link: on click it records the event, then hands the span's context and
 * number to IntentHelper.callNumber to start the call.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class CallPhoneListener implements View.OnClickListener {
    final PhoneSpan span;

    CallPhoneListener(PhoneSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        IntentHelper.callNumber(span.context, span.phone);
    }
}
