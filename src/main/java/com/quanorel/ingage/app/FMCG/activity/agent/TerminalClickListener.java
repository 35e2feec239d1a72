/*
 * Opens the parent account of the current agent as an object screen for result. It copies the
 * parent's name and id from AgentMain's detail into a new JsonTerminal. It also writes them as a
 * JSON object with "id" and "name" into its jsonString before starting ObjectMain with
 * AgentMain.class.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.activity.entity.ObjectMain;

import org.json.JSONException;
import org.json.JSONObject;

class TerminalClickListener implements View.OnClickListener {
    TerminalClickListener(AgentMain agentMain) {
        this.agentMain = agentMain;
    }

    final AgentMain agentMain;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        JsonTerminal ac = new JsonTerminal();
        // The detail must be a JsonAgentDetail with a non-null parentAccount, or this cast or
        // field read throws.
        ac.name = ((JsonAgentDetail) agentMain.detail).parentAccount.name;
        ac.id = ((JsonAgentDetail) agentMain.detail).parentAccount.id;
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", ac.id);
            obj.put("name", ac.name);
            ac.jsonString = obj.toString();
            // The start call sits inside the try, so if building the JSON throws, nothing opens
            // and only a stack trace is printed.
            ObjectMain.startObjectForResult(agentMain, ac, AgentMain.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
