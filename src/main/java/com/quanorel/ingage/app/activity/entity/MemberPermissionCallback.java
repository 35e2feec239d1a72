/*
 * Handles the server reply to a change in a team member's permission. On result code "0", it
 * replaces the member's view in otherMemberHolder and moves the user between ownerMembers and
 * members, keeping the lists and the view order in step. Any other code is shown as a toast whose
 * text is looked up by that code as a resource name.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MemberPermissionCallback extends ResultHandler {

    final TeamMemberActivity activity;
    final View itemView;
    final boolean isMember;
    final JsonUser user;

    MemberPermissionCallback(TeamMemberActivity teamMemberActivity, Context context, View view, boolean flag, JsonUser jsonuser) {
        super(context);
        activity = teamMemberActivity;
        itemView = view;
        isMember = flag;
        user = jsonuser;
    }

    /**
     * Errors need no extra handling in this callback.
     */
    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonelement) {
        JsonActionResult jsonactionresult = (JsonActionResult)jsonelement;
        if ("0".equals(jsonactionresult.scode)) {
            activity.otherMemberHolder.removeView(itemView);
            // When isMember is true, the user leaves ownerMembers for members. The new row goes at
            // index ownerMembers.size() after the removal: with three ownerMembers before the
            // call, two remain and the row is inserted at index 2.
            if (isMember) {
                activity.ownerMembers.remove(user);
                activity.members.add(user);
                itemView.findViewById(R.id.member_permission_icon).setVisibility(View.GONE);
                activity.otherMemberHolder.addView(activity.new MemberItem(user, false, activity).getView(), activity.ownerMembers.size());
            } else {
                // Here the user is added to ownerMembers before the insert, so size() - 1 is the
                // last owner slot. With two ownerMembers before, three remain and the row lands at
                // index 2.
                activity.ownerMembers.add(user);
                activity.members.remove(user);
                itemView.findViewById(R.id.member_permission_icon).setVisibility(View.VISIBLE);
                activity.otherMemberHolder.addView(activity.new MemberItem(user, true, activity).getView(), activity.ownerMembers.size() - 1);
            }
            // RESULT_OK tells the caller that membership changed.
            activity.setResult(Activity.RESULT_OK);
        } else {
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), jsonactionresult.scode), 0).show();
        }
    }
}
