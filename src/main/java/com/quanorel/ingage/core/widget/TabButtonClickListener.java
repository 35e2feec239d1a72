/*
 * Forwards a click on any view to a TabButton by calling its performClick, after reporting the
 * click to the event trace.
 */
package com.quanorel.ingage.core.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TabButtonClickListener implements View.OnClickListener {
    final TabButton button;

    TabButtonClickListener(TabButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	button.performClick();
    }
}
