/*
 * Handles the reply to an agent lookup started from a notice row. While the notice fragment still
 * has an activity, it opens AgentMain for result when the agent's deleteFlag is 0 and otherwise
 * shows a short toast. Errors are logged but not shown to the user.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentOne;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AgentDetailCallback extends ResultHandler {
    final NoticeAdapter adapter;

    AgentDetailCallback(NoticeAdapter noticeAdapter, Context context) {
        super(context);
        adapter = noticeAdapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        // getActivity returns null once the fragment is detached, so a late reply is dropped.
        FragmentActivity fragmentActivity = adapter.fragment.getActivity();
        if (fragmentActivity != null) {
            JsonAgentOne jsonAgentOne = (JsonAgentOne) je;
            if (jsonAgentOne.agent.deleteFlag == 0) {
                // Started for result, so the hosting activity gets a result back when AgentMain
                // closes.
                ObjectMain.startObjectForResult(fragmentActivity, jsonAgentOne.agent, AgentMain.class);
            } else {
                LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.agent_has_been_deleted), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        // Only a fixed log line is written; no message reaches the user.
        Log.e("doActionWithError","doActionWithError");
    }
}
