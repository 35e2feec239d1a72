/*
 * Clickable span for the seek list that only records clicks and draws its text in a fixed color.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SeekListLinkSpan extends ClickableSpan {

    final SeekList owner;

    SeekListLinkSpan(SeekList owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTrace.onClickEvent(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Without a super call, the default link color and underline are skipped.
        ds.setColor(Color.parseColor("#FF5092BD"));
    }
}
