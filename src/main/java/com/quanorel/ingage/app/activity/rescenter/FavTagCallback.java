/*
 * Handles the server reply to a favorite toggle on a resource detail screen. An OK reply flips the
 * resource's favTag between 0 and 1, shows the matching toast and redraws the detail's actions. A
 * reply that is not OK shows its scode as a localized string. A handled error opens a two-button
 * dialog whose retry button calls toggleFavorite on the detail again.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FavTagCallback extends ResultHandler {
    final ResourceDetail detail;

    FavTagCallback(ResourceDetail resourcedetail, Context context) {
        super(context);
        this.detail = resourcedetail;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult ret = (JsonActionResult) result;
        if (ret.isResultOk()) {
            // The local flag changes only after the server accepts the change. Any nonzero value
            // counts as favorited and becomes 0, so a value of 2 would also be cleared.
            if (this.detail.resource.favTag == 0L) {
                this.detail.resource.favTag = 1L;
                LabelUtils.makeLabelToast(this.detail, LabelUtils.getLabelFromApp(R.string.favorite_success), 0).show();
            } else {
                this.detail.resource.favTag = 0L;
                LabelUtils.makeLabelToast(this.detail, LabelUtils.getLabelFromApp(R.string.un_favorite_success), 0).show();
            }
            this.detail.refreshActions();
            return;
        }
        // The scode is looked up as a string resource name, so the message depends on that code
        // having a matching entry.
        LabelUtils.makeLabelToast(this.detail, StringResources.getStringByName(getContext(), ret.scode), 0).show();
    }

    @Override
    protected void onErrorHandled() {
        UiHelper.showTwoButtonCallbackDialog(this.detail, LabelUtils.getTemplateString(this.detail, R.string.dialog_hint), LabelUtils.getTemplateString(this.detail, R.string.resource_favtag_fail), LabelUtils.getTemplateString(this.detail, R.string.resource_again_favtag), LabelUtils.getTemplateString(this.detail, R.string.cancel), new FavTagDialogCancelListener(this), new FavTagDialogRetryListener(this));
    }
}
