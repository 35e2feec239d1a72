/*
 * A link span whose shown text and opened url can differ. A click opens the stored url through
 * IntentHelper.openUrl, using the span's context or else the clicked view's context. The drawing
 * colour comes from the caller or common_blue, with the paint's link colour as a fallback when no
 * colour is set.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.IntentHelper;

public class SpanWithLink extends URLSpan {

    Context context;
    String url;
    int color;
    boolean underlined = false;

    /**
     * Leaves context unset; the clicked view's context is used instead.
     */
    public SpanWithLink(String url) {
        super(url);
        this.url = url;
    }

    /**
     * The URLSpan itself holds the display text, while clicks open the url field.
     */
    public SpanWithLink(String text, String url, Context context) {
        super(text);
        this.color = context.getResources().getColor(R.color.common_blue);
        this.context = context;
        this.url = url;
    }

    public SpanWithLink(String text, String url, Context context, int color, boolean underlined) {
        super(text);
        this.context = context;
        this.url = url;
        this.color = color;
        this.underlined = underlined;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A colour of 0 counts as unset, and the paint's own linkColor is used instead.
        ds.setColor(color != 0 ? color : ds.linkColor);
        ds.setUnderlineText(this.underlined);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTrace.onClickEvent(widget);
        IntentHelper.openUrl(context != null ? context : widget.getContext(), url);
    }
}
