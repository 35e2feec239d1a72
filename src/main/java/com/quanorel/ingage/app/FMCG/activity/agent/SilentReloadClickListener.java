/*
 * Reloads ObjectInAgentTerminalList's entity types with the flag set to false, the counterpart of
 * ReloadClickListener, which passes true.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SilentReloadClickListener implements View.OnClickListener {
    SilentReloadClickListener(ObjectInAgentTerminalList objectInAgentTerminalList) {
        this.list = objectInAgentTerminalList;
    }

    final ObjectInAgentTerminalList list;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        list.loadEntityTypes(false);
    }
}
