/*
 * Handles the server reply to adding members to a team. On reply code "0" it appends the users to
 * the activity's members list, adds one MemberItem row per user under otherMemberHolder, and sets
 * the activity result to OK. Any other code is shown as a toast, using text looked up by that
 * code. Errors already handled by ResultHandler trigger nothing further.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

class AddMembersCallback extends ResultHandler {
    final TeamMemberActivity activity;
    /**
     * Raw list of the users being added; each entry is cast to JsonUser when its row is built, so
     * it must hold only JsonUser objects.
     */
    final ArrayList members;

    AddMembersCallback(TeamMemberActivity activity, Context context, ArrayList members) {
        super(context);
        this.activity = activity;
        this.members = members;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if ("0".equals(result.scode)) {
            this.activity.members.addAll(members);
            for (int i = 0; i < members.size(); i++) {
                this.activity.otherMemberHolder.addView(this.activity.new MemberItem((JsonUser) members.get(i), false, this.activity).getView());
            }
            this.activity.setResult(Activity.RESULT_OK);
            return;
        }
        LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode), 0).show();
    }
}
