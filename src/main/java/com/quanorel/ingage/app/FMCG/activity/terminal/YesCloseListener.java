/*
 * Counterpart of NoCloseListener: sets the owning TerMinalList's licenseFlag to "Y" before
 * reloading entity types, so the reload sees the new flag.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class YesCloseListener implements View.OnClickListener {

    final TerMinalList owner;

    YesCloseListener(TerMinalList _activity) {
        owner = _activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.licenseFlag = "Y";
        owner.loadEntityTypes();
    }
}
