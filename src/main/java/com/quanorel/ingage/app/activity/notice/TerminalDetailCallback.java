/*
 * Handles the reply to a terminal lookup from a notice, which arrives as a JsonAgentOne. While the
 * fragment has an activity, it opens TerMinalMain for result when deleteFlag is 0 and otherwise
 * shows a toast. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentOne;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TerminalDetailCallback extends ResultHandler {
    final NoticeAdapter adapter;

    TerminalDetailCallback(NoticeAdapter noticeAdapter, Context context) {
        super(context);
        adapter = noticeAdapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        // getActivity returns null after detachment, so a late reply is dropped.
        FragmentActivity fragmentActivity = adapter.fragment.getActivity();
        if (fragmentActivity != null) {
            JsonAgentOne jsonAgentOne = (JsonAgentOne) je;
            if (jsonAgentOne.agent.deleteFlag == 0) {
                // isSelected is set on the agent before it is handed to TerMinalMain, so the
                // screen receives the flag along with the object.
                jsonAgentOne.agent.isSelected = true;
                ObjectMain.startObjectForResult(fragmentActivity, jsonAgentOne.agent, TerMinalMain.class);
            } else {
                LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.terminal_has_been_deleted), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
