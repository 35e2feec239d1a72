/*
 * Colors a span of text and reports taps on it to NBSEventTrace without doing anything else on
 * click. The holder is stored but never read here.
 */
package com.quanorel.ingage.app.Adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ColoredClickSpan extends ClickableSpan {
    final ObjectFeedAdapter.StreamHolder holder;

    ColoredClickSpan(ObjectFeedAdapter.StreamHolder h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // This does not call super, so the base ClickableSpan underline and link color are not
        // applied. Only this fixed ARGB color is set.
        ds.setColor(Color.parseColor("#FF2294E3"));
    }
}
