/*
 * Applies the server's reply to a follow toggle sent by FollowToggleClickListener. On scode "0" it
 * flips the account's isFollow flag, shows the matching toast and refreshes the holder's adapter.
 * Any other code shows a toast looked up by resource name.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowCallback extends ResultHandler {
    final FollowToggleClickListener parent;

    FollowCallback(FollowToggleClickListener followToggleClickListener, Context context) {
        super(context);
        parent = followToggleClickListener;
    }


    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        if ("0".equals(result.scode)) {
            // The flag is flipped from its current value, not read from the reply, so it assumes
            // the request toggled the same state the listener saw.
            if (parent.account.isFollow) {
                parent.account.isFollow = false;
                LabelUtils.makeResToast(parent.holder.adapter.context, R.string.opp_unswitch, Toast.LENGTH_SHORT).show();
            } else {
                parent.account.isFollow = true;
                LabelUtils.makeResToast(parent.holder.adapter.context, R.string.opp_switch, Toast.LENGTH_SHORT).show();
            }
            parent.holder.adapter.notifyDataSetChanged();
        } else {
            LabelUtils.makeLabelToast(parent.holder.adapter.context, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
