/*
 * Handles the server reply to setting a main contact. A reply whose scode is "0" ends main-contact
 * mode: the header title is reset to the contact label, the header button is shown again, the
 * adapter leaves the mode, and an EntityList host reloads page 1 of its current tab. Both error
 * paths show the same two-button fail-to-set dialog, whose listener is the holder's
 * mainContactListener.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactSetCallback extends ResultHandler {
    final ContactListAdapter.ContactViewHolder holder;

    ContactSetCallback(ContactListAdapter.ContactViewHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        // Any other scode leaves the screen unchanged, and no dialog is shown on this path.
        if ("0".equals(result.scode)) {
            TextView titleView = (TextView) ((Activity) holder.owner.context)
                    .findViewById(R.id.new_header).findViewById(
                            R.id.title);
            titleView.setText(LabelUtils.getTemplateString(
                    holder.owner.context, R.string.contact));
            ((Activity) holder.owner.context).findViewById(
                    R.id.new_header).findViewById(R.id.button)
                    .setVisibility(View.VISIBLE);
            holder.owner.mainContactMode = false;
            holder.owner
                    .setMainContactMode(holder.owner.mainContactMode);
            if (holder.owner.context instanceof EntityList) {
                ((EntityList) holder.owner.context)
                        .loadPage(
                                ((EntityList) holder.owner.context)
                                        .getCurrentTab(), 1, -1, true);
            }
        }
    }

    /**
     * Shows the same dialog as handleError, so either failure path lets the user give up or try
     * again through holder.mainContactListener.
     */
    @Override
    protected void onErrorHandled() {
        UiHelper.showTwoButtonDialog(
                holder.owner.context,
                LabelUtils.getTemplateString(holder.owner.context,
                        R.string.dialog_hint),
                LabelUtils.getTemplateString(holder.owner.context,
                        R.string.fail_to_set),
                LabelUtils.getTemplateString(holder.owner.context,
                        R.string.give_up), LabelUtils
                        .getTemplateString(holder.owner.context,
                                R.string.set_again), holder.mainContactListener);
    }

    /**
     * The dialog's hint title and fail-to-set message are followed by give-up and set-again
     * buttons, both wired to the holder's mainContactListener.
     */
    @Override
    protected void handleError(JsonElement element) {
        UiHelper.showTwoButtonDialog(
                holder.owner.context,
                LabelUtils.getTemplateString(holder.owner.context,
                        R.string.dialog_hint),
                LabelUtils.getTemplateString(holder.owner.context,
                        R.string.fail_to_set),
                LabelUtils.getTemplateString(holder.owner.context,
                        R.string.give_up), LabelUtils
                        .getTemplateString(holder.owner.context,
                                R.string.set_again), holder.mainContactListener);
    }
}
