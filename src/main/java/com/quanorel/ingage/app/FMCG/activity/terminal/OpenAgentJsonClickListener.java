/*
 * Opens AgentMain for the parent account, as OpenAgentClickListener does. It also stores the
 * parent's id and name as a JSON string in the JsonTerminal's jsonString before launching.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

import org.json.JSONException;
import org.json.JSONObject;

class OpenAgentJsonClickListener
implements android.view.View.OnClickListener
{
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        JsonTerminal terminal = new JsonTerminal();
        terminal.name = ((JsonTerminalDetail)outer.detail).accountParent.name;
        terminal.id = ((JsonTerminalDetail)outer.detail).accountParent.id;
        // The object holds exactly two keys, id and name, taken from the parent account.
        JSONObject object = new JSONObject();
        try {
            object.put("id", terminal.id);
            object.put("name", terminal.name);
            terminal.jsonString = object.toString();
            // The launch sits inside the try, so if building the JSON throws, the stack trace is
            // printed and no screen opens.
            ObjectMain.startObjectForResult(outer, terminal, AgentMain.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
       
    }

    OpenAgentJsonClickListener(TerMinalMain terminalmain)
    {
        super();
        outer = terminalmain;
    }
    final TerMinalMain outer;
}
