/*
 * Handles the result of a request for one feed entry. A non-null successful JsonFeedOne opens
 * FeedContentDetail from the given activity, passing the adapter's enabled flag and the feed. A
 * failed result shows a toast whose text is looked up from the result's scode. Errors reported
 * through onErrorHandled do nothing here.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonFeedOne;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailCallback extends ResultHandler {
    final ObjectFeedAdapter      owner;
    final AsyncBaseActivity activity;

    FeedDetailCallback(ObjectFeedAdapter o, Context c, AsyncBaseActivity a) {
        super(c);
        owner = o;
        activity = a;
    }


    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void onSuccess(JsonElement result) {
        // A null result is ignored silently: no screen opens and no toast appears.
        if (null != result) {
            JsonFeedOne feedOne = (JsonFeedOne) result;
            if (feedOne.isResultOk()) {
                Intent intent = new Intent(activity, FeedContentDetail.class);
                // Under "for_select" the detail screen gets the adapter's enabled flag as it is
                // when the response arrives, not when the request was made.
                intent.putExtra("for_select", owner.enabled);
                intent.putExtra("feed_detail", feedOne.feed);
                // Request code 12 is what the activity's onActivityResult sees when the detail
                // screen returns.
                activity.startActivityForResult(intent, 12);
            } else {

                // scode is used as the name of a string resource, so the message shown depends on
                // that resource existing for the code.
                LabelUtils.makeToast(getContext(),
                               StringResources.getStringByName(getContext(), feedOne.scode),
                               Toast.LENGTH_SHORT)
                     .show();
            }
        }
    }

}
