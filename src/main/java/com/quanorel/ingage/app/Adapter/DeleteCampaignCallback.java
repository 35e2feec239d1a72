/*
 * Handles the server's reply to a campaign deletion started by DeleteCampaignClickListener. On
 * status code "0" it removes the campaign from the adapter's list and, when the adapter's context
 * is a PartnerMarket, asks it to reload its campaigns. Any other code is used as the name of a
 * string resource, and that text is shown as a short toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.activity.partner.PartnerMarket;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DeleteCampaignCallback extends ResultHandler {
    /**
     * Gives the callback the view holder, and through it the adapter and the campaign that row was
     * bound to.
     */
    final DeleteCampaignClickListener clickListener;

    DeleteCampaignCallback(DeleteCampaignClickListener clickListener,
                           Context context) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        // The row to remove is found with indexOf on holder.market in the adapter's current items,
        // not from a stored position, so rows that shifted since the tap are still matched.
        if (result.scode.equals("0")) {
            clickListener.holder.adapter
                    .removeItem(clickListener.holder.adapter.getItems()
                            .indexOf(clickListener.holder.market));
            if (clickListener.holder.adapter.context instanceof PartnerMarket) {
                ((PartnerMarket) clickListener.holder.adapter.context)
                        .loadCampaigns();
            }
        } else {
            // A non-zero status code is itself the resource name of the message, so each server
            // error needs a string resource of the same name to show readable text.
            LabelUtils.makeLabelToast(clickListener.holder.adapter.context,
                    StringResources.getStringByName(
                            clickListener.holder.adapter.context,
                            result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
