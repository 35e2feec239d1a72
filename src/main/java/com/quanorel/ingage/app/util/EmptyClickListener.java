/*
 * Click listener that passes the click to NBSEventTrace.onClickEvent and does nothing else.
 */
package com.quanorel.ingage.app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
