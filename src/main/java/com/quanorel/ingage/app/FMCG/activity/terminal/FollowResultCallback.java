/*
 * Applies the reply of a follow or unfollow request to the given detail. On scode "0" it flips
 * detail.isFollow, shows the matching toast and sets RESULT_OK on TerMinalMain. Any other scode is
 * turned into a toast whose text is the string resource named by that code.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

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

class FollowResultCallback extends ResultHandler {

    final TerMinalMain main;
    final JsonDetail detail;

    FollowResultCallback(TerMinalMain _activity, Context _context, JsonDetail _detail) {
        super(_context);
        main = _activity;
        detail = _detail;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult actionResult = (JsonActionResult) jsonElement;
        if ("0".equals(actionResult.scode)) {
            // The flag is read before it is flipped: true means the request unfollowed, so it
            // becomes false and the unswitch message is shown.
            if (detail.isFollow) {
                detail.isFollow = false;
                LabelUtils.makeResToast(main, R.string.opp_unswitch, Toast.LENGTH_SHORT).show();
                main.setResult(Activity.RESULT_OK);
            } else {
                detail.isFollow = true;
                LabelUtils.makeResToast(main, R.string.opp_switch, Toast.LENGTH_SHORT).show();
                main.setResult(Activity.RESULT_OK);
            }
        } else {
            LabelUtils.makeLabelToast(main, StringResources.getStringByName(getContext(), actionResult.scode), Toast.LENGTH_SHORT).show();

        }

    }
}
