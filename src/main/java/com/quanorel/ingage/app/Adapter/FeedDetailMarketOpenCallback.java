/*
 * Handles the server reply to a market lookup from the feed detail list: a good result opens the
 * market home page screen with the returned market, and a failed one shows a toast worked out from
 * the reply's scode.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonMarketOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailMarketOpenCallback extends ResultHandler
{
	final FeedDetailAdapter adapter;

	FeedDetailMarketOpenCallback(FeedDetailAdapter feedDetailAdapter, Context context)
	{
		super(context);
		adapter = feedDetailAdapter;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement)
	{
		// The cast assumes the reply was parsed as a single-market element.
		JsonMarketOne marketOne = (JsonMarketOne) jsonElement;
		if (marketOne.isResultOk())
		{
			// The screen title comes from a string resource and the target class is fixed to
			// ObjectMarketHomePage.
			ObjectMain.startObjectActivity(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.object_market_homepage), marketOne.market, ObjectMarketHomePage.class);
		}
		else
		{
			// The scode names a string resource; its text is then passed through getTemplateString
			// before it is shown.
			LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, StringResources.getStringByName(getContext(), marketOne.scode)), 0).show();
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
