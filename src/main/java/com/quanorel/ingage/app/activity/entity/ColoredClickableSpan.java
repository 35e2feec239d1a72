/*
 * A clickable text span that only reports clicks to the tracing agent and draws its text in a
 * fixed colour parsed from a hex string.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ColoredClickableSpan extends ClickableSpan
{

    ColoredClickableSpan(ObjectList objectfragment)
    {
        super();
        list = objectfragment;
    }

    ObjectList list;
    public void onClick(View widget) {
      NBSEventTrace.onClickEvent(widget);
    }

    public void updateDrawState(TextPaint ds)
    {
        // Because super is not called, ClickableSpan's default styling is not applied here; only
        // the colour is set.
        ds.setColor(Color.parseColor("#FF5092BD"));
    }
}
