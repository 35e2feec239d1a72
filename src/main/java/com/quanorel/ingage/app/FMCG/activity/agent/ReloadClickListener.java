/*
 * Reloads ObjectInAgentTerminalList's entity types with the flag set to true;
 * SilentReloadClickListener makes the same call with false.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {
    ReloadClickListener(ObjectInAgentTerminalList objectInAgentTerminalList) {
        this.list = objectInAgentTerminalList;
    }

    final ObjectInAgentTerminalList list;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        list.loadEntityTypes(true);
    }
}
