/*
 * Opens AgentMain for the parent account of the terminal shown in TerMinalMain and expects a
 * result back. It passes a fresh JsonTerminal that carries only the parent's id and name.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

class OpenAgentClickListener
implements android.view.View.OnClickListener
{  
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
     JsonTerminal terminal = new JsonTerminal();
     // outer.detail must be a JsonTerminalDetail with a non-null accountParent; otherwise this
     // cast or field access throws.
     terminal.id = ((JsonTerminalDetail)outer.detail).accountParent.id;
     terminal.name = ((JsonTerminalDetail)outer.detail).accountParent.name;
     ObjectMain.startObjectForResult(outer, terminal, AgentMain.class);
    }

    OpenAgentClickListener(TerMinalMain terminalmain)
    {
        super();
        outer = terminalmain;
    }
    final TerMinalMain outer;
}
