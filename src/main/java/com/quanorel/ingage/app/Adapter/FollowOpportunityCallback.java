/*
 * Handles the server's reply to a follow or unfollow request for an opportunity. A result code of
 * "0" flips the opportunity's isFollow flag and shows a toast for the new state. It then refreshes
 * the owning adapter so the row redraws. Any other code is turned into a message by looking up a
 * string resource named after the code.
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

class FollowOpportunityCallback extends ResultHandler {
    /**
     * Gives access to the opportunity and the row holder whose adapter must be refreshed.
     */
    final FollowOpportunityClickListener parent;

    FollowOpportunityCallback(final FollowOpportunityClickListener listener, final Context context) {
        super(context);
        this.parent = listener;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(final JsonElement jsonsElement) {
        final JsonActionResult jsonActionResult = (JsonActionResult) jsonsElement;
        // The constant is compared first, so a null scode falls into the error branch instead of
        // throwing.
        if ("0".equals(jsonActionResult.scode)) {
            // The flag is flipped locally from its current value rather than read back from the
            // response.
            if (this.parent.opportunity.isFollow) {
                this.parent.opportunity.isFollow = false;
                LabelUtils.makeResToast(this.parent.itemHolder.owner.context, R.string.opp_unswitch, Toast.LENGTH_SHORT).show();
            } else {
                this.parent.opportunity.isFollow = true;
                LabelUtils.makeResToast(this.parent.itemHolder.owner.context, R.string.opp_switch, Toast.LENGTH_SHORT).show();
            }
            this.parent.itemHolder.owner.notifyDataSetChanged();
        } else {
            // The error code itself is used as the resource name to find the message shown.
            LabelUtils.makeToast(this.parent.itemHolder.owner.context, StringResources.getStringByName(this.getContext(), jsonActionResult.scode), Toast.LENGTH_SHORT).show();
        }
    }
}
