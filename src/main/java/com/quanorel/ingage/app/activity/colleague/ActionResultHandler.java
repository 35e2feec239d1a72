/*
 * Handles the server's answer to an action started from a ContactSelect screen, reaching that
 * screen through its owning ColleagueListAdapter. On an OK result it closes the screen with
 * RESULT_OK. When the adapter has no orderDetail, it also sends back the adapter's transferItem
 * marked as deleted. On a failure it shows an error dialog whose confirm button closes the screen
 * through ContactSelectCloseListener. Every path casts owner.context to ContactSelect, so the
 * adapter must have been built with that activity as its context.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.inviteColleagues.ContactSelect;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ActionResultHandler extends ResultHandler {
    final ColleagueListAdapter owner;

    ActionResultHandler(ColleagueListAdapter owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // The cast assumes the response was parsed into a JsonActionResult; any other element type
        // throws ClassCastException here.
        final JsonActionResult element = (JsonActionResult) result;
        if (element.isResultOk()) {
            // When orderDetail is set, the screen returns RESULT_OK with no data. Otherwise it
            // returns the transferred item under the "object" extra.
            if (owner.orderDetail != null) {
                ((ContactSelect) owner.context).setResult(Activity.RESULT_OK);
                ((ContactSelect) owner.context).finish();
            } else {
                Intent intent = new Intent();
                // The item is flagged deleted before it is put into the Intent, so the receiver
                // gets it with deleted = true; transferItem must be non-null on this branch.
                owner.transferItem.deleted = true;
                intent.putExtra("object", owner.transferItem);
                ((ContactSelect) owner.context).setResult(Activity.RESULT_OK, intent);
                ((ContactSelect) owner.context).finish();
            }
        } else {
            // The default message is the string resource whose name equals the server's scode. The
            // two codes checked below replace it with fixed wording.
            String errorMsg = LabelUtils.getTemplateString(
                    owner.context,
                    StringResources.getStringByName(owner.context,
                            element.scode));
            if ("account011".equals(element.scode)) {
                errorMsg = LabelUtils.getTemplateString(
                        owner.context,
                        R.string.account011_other);
            } else if ("lead018".equals(element.scode)) {
                errorMsg = LabelUtils.getTemplateString(
                        owner.context,
                        R.string.lead018_others);
            }
            // Choosing confirm finishes ContactSelect without calling setResult, so the caller
            // sees the default cancelled result.
            UiHelper.showAlertDialog(
                    owner.context,
                    LabelUtils.getTemplateString(
                            owner.context,
                            R.string.error_alert),
                    errorMsg,
                    LabelUtils.getTemplateString(
                            owner.context,
                            R.string.confirm),
                    new ContactSelectCloseListener(this));
        }
    }

    /**
     * Overrides the base hook with no action.
     */
    @Override
    protected void onErrorHandled() {
    }

}
