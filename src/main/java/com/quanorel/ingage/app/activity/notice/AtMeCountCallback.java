package com.quanorel.ingage.app.activity.notice;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAtMeCounts;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AtMeCountCallback extends ResultHandler {
    final AtMeFragment fragment;

    AtMeCountCallback(AtMeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onErrorHandled() {
        fragment.loadAtList();
    }

    @Override
    protected void handleError(JsonElement result) {
        // We ignore this error to show the at list.
        onErrorHandled();
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonAtMeCounts response = (JsonAtMeCounts) result;
        fragment.updateBadge(response.newAtFeedCount);

        fragment.loadAtList();
    }
}
