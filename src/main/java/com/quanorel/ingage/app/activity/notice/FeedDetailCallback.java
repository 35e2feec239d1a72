/*
 * Opens the feed detail screen once a feed lookup from a notice returns, passing the feed under
 * "feed_detail". A result that is not OK has its scode looked up by name and shown as a toast. A
 * null result or an error does nothing.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailCallback extends ResultHandler {
    final NoticeAdapter adapter;

    FeedDetailCallback(NoticeAdapter noticeAdapter, Context context) {
        super(context);
        adapter = noticeAdapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        // A null reply is skipped with no message.
        if (je != null) {
            JsonFeedOne j = (JsonFeedOne) je;
            if (j.isResultOk()) {
                Intent intent = new Intent(adapter.context, FeedContentDetail.class);
                intent.putExtra("feed_detail", j.feed);
                adapter.fragment.startActivity(intent);
            } else {
                // scode is used as a resource name to find the message text.
                String desc = StringResources.getStringByName(getContext(), j.scode);
                LabelUtils.makeLabelToast(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
