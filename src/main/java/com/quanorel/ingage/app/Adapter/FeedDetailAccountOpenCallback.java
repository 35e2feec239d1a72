/*
 * Handles the server reply to an account lookup started from the feed detail list: an account with
 * delFlg 0 opens its detail screen, and any other flag shows an account-deleted toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailAccountOpenCallback extends ResultHandler
{
	final FeedDetailAdapter adapter;

	FeedDetailAccountOpenCallback(FeedDetailAdapter feedDetailAdapter, Context context)
	{
		super(context);
		adapter = feedDetailAdapter;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement)
	{
		// The cast assumes the reply was parsed as a single-account element; another type throws
		// ClassCastException.
		JsonAccountOne accountOne = (JsonAccountOne) jsonElement;
		// Unlike the market, opportunity and order callbacks, no isResultOk check comes first, so
		// only the delete flag is looked at.
		if (accountOne.account.delFlg == 0)
		{
			ObjectMain.startObjectMain(adapter.context, accountOne.account);
		}
		else
		{
			LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.account_has_been_deleted), 0).show();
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
