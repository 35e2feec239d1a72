/*
 * Opens FeedPublish for the feed item this listener was built with. It passes the activity's
 * listEnabled value under "action" and the item under "feed_detail".
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;

class OpenPublishClickListener implements android.view.View.OnClickListener {

    final FeedContentDetail detail;
    final JsonFeedItem item;

    @Override
    public void onClick(View view) {
        // Reports the click to the tracing library before handling it.
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent();
        intent.putExtra("action", detail.listEnabled);
        intent.putExtra("feed_detail", item);
        // The explicit class target uses the detail activity as the context for the launch.
        intent.setClass(detail, FeedPublish.class);
        detail.startActivity(intent);
    }

    OpenPublishClickListener(FeedContentDetail feedcontentdetail, JsonFeedItem jsonfeeditem) {
        detail = feedcontentdetail;
        item = jsonfeeditem;
    }

}
