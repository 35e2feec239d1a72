/*
 * Applies the reply to a follow or unfollow request for an agent detail. On code "0" it flips
 * detail.isFollow, toasts the matching message and sets AgentMain's result to RESULT_OK. Any other
 * code is looked up as a string resource name and toasted.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowCallback extends ResultHandler {
    final AgentMain agentMain;
    final JsonDetail detail;

    FollowCallback(AgentMain agentMain, Context context, JsonDetail detail) {
        super(context);
        this.agentMain = agentMain;
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult info = (JsonActionResult) result;
        if ("0".equals(info.scode)) {
            if (detail.isFollow) { // 已关注
                detail.isFollow = false;// 取消关注
                LabelUtils.makeResToast(agentMain, R.string.opp_unswitch, Toast.LENGTH_SHORT).show();
                // RESULT_OK is set in both branches, so any successful toggle is reported when
                // AgentMain finishes.
                agentMain.setResult(Activity.RESULT_OK);
            } else {
                detail.isFollow = true;
                LabelUtils.makeResToast(agentMain, R.string.opp_switch, (Toast.LENGTH_SHORT)).show();
                agentMain.setResult(Activity.RESULT_OK);
            }
        } else {
            // The server code doubles as the resource name, so a code without a matching string
            // resource gives whatever getStringByName returns for it.
            LabelUtils.makeLabelToast(agentMain, StringResources.getStringByName(getContext(), info.scode), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Empty: a network failure neither changes isFollow nor shows anything.
     */
    @Override
    protected void onErrorHandled() {

    }
}
