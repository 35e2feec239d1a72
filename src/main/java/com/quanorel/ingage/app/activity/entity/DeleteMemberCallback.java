/*
 * Handles the server reply to removing one member. On reply code "0" it drops the user from
 * ownerMembers when isRemove is true, or from members otherwise. It then removes that user's row
 * view from otherMemberHolder, redraws the holder and sets the activity result to OK. Any other
 * code is shown as a toast, using text looked up by the code. Handled errors do nothing here.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteMemberCallback extends ResultHandler {
    final TeamMemberActivity activity;
    /**
     * Chooses which of the activity's two user lists the user is taken from; the row view is
     * removed from otherMemberHolder either way.
     */
    final boolean isRemove;
    final JsonUser user;
    final View itemView;

    DeleteMemberCallback(TeamMemberActivity activity, Context context, boolean isRemove, JsonUser user, View itemView) {
        super(context);
        this.activity = activity;
        this.isRemove = isRemove;
        this.user = user;
        this.itemView = itemView;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if ("0".equals(result.scode)) {
            if (isRemove) {
                this.activity.ownerMembers.remove(this.user);
            } else {
                this.activity.members.remove(this.user);
            }
            this.activity.otherMemberHolder.removeView(this.itemView);
            this.activity.otherMemberHolder.invalidate();
            this.activity.setResult(Activity.RESULT_OK);
            return;
        }
        LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), result.scode), 0).show();
    }
}
