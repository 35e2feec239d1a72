/*
 * Applies the server's reply to a follow or unfollow request on the account detail. On code "0" it
 * flips detail.isFollow, shows the matching toast and sets the account screen's result to
 * RESULT_OK. Any other code is shown as a toast from the string resource named by the code, and
 * isFollow is left unchanged.
 */
package com.quanorel.ingage.app.activity.account;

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

class FollowToggleCallback extends ResultHandler {

    final AccountMain account;
    final JsonDetail detail;

    FollowToggleCallback(AccountMain account, Context context, JsonDetail detail) {

        super(context);
        this.account = account;
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult jsonActionResult = (JsonActionResult) result;
        if ("0".equals(jsonActionResult.scode)) {
            // The new value is the inverse of detail.isFollow at the time the reply arrives, so
            // the flag must not change while the request is pending.
            if (detail.isFollow) {
                detail.isFollow = false;
                LabelUtils.makeResToast(account, R.string.opp_unswitch, Toast.LENGTH_SHORT).show();
                account.setResult(Activity.RESULT_OK);
            } else {
                detail.isFollow = true;
                LabelUtils.makeResToast(account, R.string.opp_switch, Toast.LENGTH_SHORT).show();
                account.setResult(Activity.RESULT_OK);
            }
        } else {
            LabelUtils.makeLabelToast(account, StringResources.getStringByName
                    (getContext(), jsonActionResult.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
