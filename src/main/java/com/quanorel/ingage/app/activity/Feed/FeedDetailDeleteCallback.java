/*
 * Handles the server reply to deleting a feed from its detail screen. On scode "0", it marks the
 * item deleted and attaches it to a result intent under the key feed_detail. It then returns
 * RESULT_OK and finishes the activity. Any other code is shown as a toast using the string
 * resource named by that code.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

final class FeedDetailDeleteCallback extends ResultHandler {
    final AsyncBaseActivity activity;
    final JsonFeedItem item;
	FeedDetailDeleteCallback(Context context ,AsyncBaseActivity activity,JsonFeedItem item) {
		super(context);
		this.activity = activity;
		this.item = item;
	}

	/**
	 * Nothing is done on error here.
	 */
	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
	    JsonActionResult jsonActionResult = (JsonActionResult)result;
		if ("0".equals(jsonActionResult.scode)) {
			// delete is successfully
			// now finish this activity
			Intent intent = new Intent(activity,FeedList.class);
			intent.putExtra("feed_detail", item);
			item.deleted = true;
			activity.setResult(Activity.RESULT_OK,intent);
			// Finishing the activity delivers the result set just above to the activity that
			// started this screen.
			activity.finish();
		} else {
			LabelUtils.makeLabelToast(activity, StringResources
					.getStringByName(getContext(), jsonActionResult.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

}
