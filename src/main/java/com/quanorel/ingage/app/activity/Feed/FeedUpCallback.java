/*
 * Receives the users returned for a feed item, stores them in FeedContentDetail.feedUpInfo and
 * binds them into the list header through feedView. Failures are ignored.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonFeedUp;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedUpCallback extends ResultHandler {

    final FeedContentDetail detail;

    FeedUpCallback(FeedContentDetail feedcontentdetail, Context context) {
        super(context);
        detail = feedcontentdetail;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // If the header's icon row is GONE, it is made visible before the users are bound into the
        // header.
        if(detail.listHeader.findViewById(R.id.icon_layout).getVisibility() == View.GONE)
            detail.listHeader.findViewById(R.id.icon_layout).setVisibility(View.VISIBLE);
        detail.feedUpInfo = (JsonFeedUp)jsonElement;
        detail.feedView.bindUsers(detail.listHeader, detail.feedUpInfo);
    }

    @Override
    protected void onErrorHandled() {
    }
}
