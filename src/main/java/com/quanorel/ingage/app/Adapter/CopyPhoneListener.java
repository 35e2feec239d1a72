/*
 * Copy entry of the phone link menu: it records the click, then puts the span's number on the
 * system clipboard through the span's stored context and android.text.ClipboardManager.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CopyPhoneListener implements View.OnClickListener {
    final PhoneSpan span;

    CopyPhoneListener(PhoneSpan span) {
        this.span = span;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ClipboardManager manager = (ClipboardManager) span.context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(span.phone);
    }

}
