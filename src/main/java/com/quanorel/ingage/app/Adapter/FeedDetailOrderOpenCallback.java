/*
 * Handles the server reply to an order lookup from the feed detail list: a good result opens
 * OrderMain for the returned order, titled from a string resource, and a failed one shows a toast
 * from the reply's scode.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonOrderOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailOrderOpenCallback extends ResultHandler
{
	final FeedDetailAdapter adapter;

	FeedDetailOrderOpenCallback(FeedDetailAdapter feedDetailAdapter, Context context)
	{
		super(context);
		adapter = feedDetailAdapter;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement)
	{
		// The cast assumes the reply was parsed as a single-order element.
		JsonOrderOne orderOne = (JsonOrderOne) jsonElement;
		// No delete flag is checked here, unlike the account and opportunity callbacks.
		if (orderOne.isResultOk())
		{
			ObjectMain.startObjectActivity(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.order_main), orderOne.order, OrderMain.class);
		}
		else
		{
			// The scode names a string resource whose text goes through getTemplateString.
			LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, StringResources.getStringByName(getContext(), orderOne.scode)), 0).show();
		}
	}

	/**
	 * Left empty; errors get no handling from this class.
	 */
	@Override
	protected void onErrorHandled()
	{
	}
}
