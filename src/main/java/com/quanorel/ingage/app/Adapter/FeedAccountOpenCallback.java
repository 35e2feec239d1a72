/*
 * Handles the server reply to an account lookup started from the feed list: an account that is not
 * flagged deleted opens its detail screen, and otherwise a toast says the account was deleted.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedAccountOpenCallback extends ResultHandler {
    final FeedAdapter adapter;

    FeedAccountOpenCallback(FeedAdapter feedAdapter, Context context) {
        super(context);
        this.adapter = feedAdapter;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // The cast assumes the request was parsed into a single-account reply; any other element
        // type throws ClassCastException here.
        JsonAccountOne accountOne = (JsonAccountOne) jsonElement;
        // Only delFlg 0 opens the account; any other value, such as 1, takes the toast branch.
        if (accountOne.account.delFlg == 0) {
            ObjectMain.startObjectMain(adapter.context, accountOne.account);
        } else {
            LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.account_has_been_deleted), 0).show();
        }
    }

    /**
     * Left empty, so this class adds no handling of its own for a failed request.
     */
    @Override
    protected void onErrorHandled() {
    }
}
