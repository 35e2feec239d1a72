/*
 * Handles the server result of an action on one agent in AgentMain. A result code of "0" starts a
 * worker with the agent list URL prefix, the agents key and the agent id, then closes the screen
 * through finishAsDeleted. Any other code shows a toast whose text is looked up by that code, and
 * errors get no extra handling here.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.WorkerLauncher;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AgentMainResultCallback extends ResultHandler {
    final long agentId;
    final AgentMain agentMain;
    AgentMainResultCallback(final AgentMain agentMain, Context context,
                            final long agentId) {
        super(context);
        this.agentMain = agentMain;
        this.agentId = agentId;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if (result.scode.equals("0")) {
            String[] prefixes = {"/mobile/agent/adv-search.action"};
            WorkerLauncher.launchWorker(this.agentMain.getApplicationContext(), prefixes, "agents",
                    agentId);
            agentMain.finishAsDeleted();
        } else {
            LabelUtils.makeLabelToast(agentMain,
                    StringResources.getStringByName(agentMain, result.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Nothing extra happens on error, and the screen stays open.
     */
    @Override
    protected void onErrorHandled() {

    }

}
