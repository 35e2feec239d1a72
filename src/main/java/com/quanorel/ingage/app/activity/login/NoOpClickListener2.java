/*
 * Click listener that only reports the click to the NBSEventTrace instrumentation and does nothing
 * else.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class NoOpClickListener2 implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
