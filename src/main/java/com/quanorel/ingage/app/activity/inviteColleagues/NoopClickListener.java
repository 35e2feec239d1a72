/*
 * Click handler that only traces the click, so a view given it accepts taps without any other
 * effect.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NoopClickListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    NoopClickListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
