/*
 * Handles the server reply to liking a feed: on scode "0" it marks the item liked, raises its
 * count and updates the row's icon and count text in place; other codes show a toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedLikeCallback extends ResultHandler {
    final FeedAdapter adapter;
    final JsonFeedItem item;
    /**
     * The row's like icon and count views, captured when the request was sent and written on
     * success.
     */
    final ImageView imageView;
    final TextView textView;

    FeedLikeCallback(FeedAdapter feedAdapter, Context context, JsonFeedItem feedItem, ImageView imageView, TextView textView) {
        super(context);
        this.adapter = feedAdapter;
        this.item = feedItem;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonActionResult result = (JsonActionResult) jsonElement;
        if ("0".equals(result.scode)) {
            // The item is changed locally rather than re-read from the server, e.g. a count of 4
            // becomes 5 here.
            item.isFeedUp = 1;
            item.feedUpCount++;

            imageView.setImageResource(R.drawable.admire_pressed);
            // The view shows the new count at once, so it agrees with the item for the next bind.
            textView.setText(String.valueOf(item.feedUpCount));
        } else {
            // The scode is used as a string resource name for the message.
            LabelUtils.makeLabelToast(adapter.context, StringResources.getStringByName(getContext(),
                    result.scode), 0).show();
        }
    }

    /**
     * Left empty; errors get no handling from this class.
     */
    @Override
    protected void onErrorHandled() {
    }
}
