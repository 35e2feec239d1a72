/*
 * Opens the full view of a feed once its detail has loaded. An OK reply puts the feed into a
 * FeedContentDetail intent and starts it for a result with request code 42. It starts from the
 * adapter's host when one is set, or else from the adapter's context cast to AsyncBaseActivity. A
 * failed reply shows the scode's string resource as a toast.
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

/**
 * 加载动态详情回调
 */
class FeedDetailLoadCallback extends ResultHandler {

	final FeedAdapter owner;

	FeedDetailLoadCallback(FeedAdapter owner,Context context) {
		super(context);
		this.owner=owner;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// A null result ends here with no message.
		if (result == null)
			return; 
		JsonFeedOne je = (JsonFeedOne) result;
		if (je.isResultOk()) {
			Intent intent = new Intent(owner.context, FeedContentDetail.class);
			intent.putExtra("feed_detail", je.feed);
			if(owner.host!=null){
				owner.host.startActivityForResult(intent, 42);
			}else{
				((AsyncBaseActivity)owner.context).startActivityForResult(intent, 42);
			}
		} else {
			LabelUtils.makeLabelToast(getContext(),
					StringResources.getStringByName(getContext(), je.scode),
					Toast.LENGTH_SHORT).show();
		}
	}

}
