/*
 * Handles the list of users loaded for a tapped group or department. If the list has members
 * beyond the current user alone, the callback either returns them to the caller, when the
 * launching intent has "members" set, or builds a PMDetail intent with their ids, a display title
 * and the group or department name. It sets that intent as the activity result, then either
 * forwards a message through PMForward or finishes the activity. An empty list gives a no-member
 * toast, and a null reply gives a failure toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonGroup;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.JsonElement.JsonUsers;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.activity.privateMessage.PMForward;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class SelectMembersCallback extends ResultHandler {

    /**
     * The tapped entry; it is cast to JsonGroup or JsonDepart to read its name.
     */
    final JsonElementTitle title;
    /**
     * The activity that receives the result and is finished, either here or by
     * ForwardFinishListener.
     */
    final AsyncBaseActivity activity;
    final DepartmentListAdapter.BaseViewHolder outer;

    SelectMembersCallback(final DepartmentListAdapter.BaseViewHolder outer,
                          final Context context,
                          final JsonElementTitle title,
                          final AsyncBaseActivity activity) {
        super(context);
        this.outer = outer;
        this.title = title;
        this.activity = activity;
    }

    @Override
    protected void onSuccess(final JsonElement result) {
        final JsonUsers jsonUsers = (JsonUsers) result;
        if (jsonUsers != null) {
            // A list holding only the current user counts as empty: [self] gives a no-member
            // toast, while [self, other] goes on.
            if (jsonUsers.users != null && !jsonUsers.users.isEmpty() && !(jsonUsers.users.size() == 1 && UserPrefs.loadUser().getUid().equals(jsonUsers.users.get(0).uid))) {
                // Joins the uids with commas, then cuts the trailing comma, so u1 and u2 give
                // "u1,u2," and then "u1,u2".
                String uids = "";
                for (JsonUser user : jsonUsers.users) {
                    uids = uids + user.uid + ",";
                }
                if (!TextUtils.isEmpty(uids)) {
                    uids = uids.substring(0, uids.length() - 1);
                }
                Intent data = null;
                // Reads the extra from the intent that started the adapter's context, which must
                // be an AsyncBaseActivity.
                if (((AsyncBaseActivity) outer.adapter.context).getIntent().getBooleanExtra("members", false)) {
                    data = new Intent();
                    // Returns the full user objects to the caller rather than the uid string.
                    data.putExtra("members", jsonUsers.users);
                    // 标记部门
                    data.putExtra("depart_name", true);
                } else {
                    data = new Intent(outer.adapter.context, PMDetail.class);
                    data.putExtra("members", uids);
                    final JsonPM jsonPM = new JsonPM();
                    jsonPM.users = jsonUsers.users;
                    data.putExtra("title", JsonPM.buildDisplayTitle(jsonPM));
                    // listMode 0 requires title to be a JsonGroup; otherwise sourceType 2 requires
                    // a JsonDepart. In any other case no name is added.
                    if (outer.adapter.listMode == 0) {
                        data.putExtra("name", ((JsonGroup) title).name);
                    } else if (outer.adapter.sourceType == 2) {
                        data.putExtra("name", ((JsonDepart) title).name);
                    }
                }
                // Set before forwarding; ForwardFinishListener later replaces it with the
                // forward-success result.
                activity.setResult(Activity.RESULT_OK, data);

                // With pmForward and an AsyncBaseActivity context, finishing is left to
                // ForwardFinishListener after the forward completes; without pmForward the
                // activity finishes at once.
                if (outer.adapter.pmForward) {
                    if (outer.adapter.context instanceof AsyncBaseActivity) {
                        PMForward.forwardMessage((AsyncBaseActivity) outer.adapter.context, 0L, 0L, outer.adapter.forwardId,
                                jsonUsers.users, new ForwardFinishListener(this));
                    }
                } else {
                    activity.finish();
                }
            } else {
                // No toast is shown when neither listMode 0 nor sourceType 2 applies.
                if (outer.adapter.listMode == 0) {
                    LabelUtils.makeResToast(outer.adapter.context, R.string.group_no_member, 0).show();
                } else if (outer.adapter.sourceType == 2) {
                    LabelUtils.makeResToast(outer.adapter.context, R.string.depart_no_member, 0).show();
                }
            }
        } else {
            // A null reply counts as a failed load.
            LabelUtils.makeResToast(outer.adapter.context, R.string.depart_failed, 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }

}
