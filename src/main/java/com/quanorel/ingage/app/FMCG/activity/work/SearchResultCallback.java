/*
 * Handles a keyword search response for whichever tab started it, using the list and adapter that
 * searchByKeyword passed in.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

/**
 * 根据输入内容的查找回调
 */

class SearchResultCallback extends ResultHandler
{
	final WorkSearchInventory activity;

	final ArrayList useList;

	final TerminalSelectAdapter adapter;

	SearchResultCallback(WorkSearchInventory activity, Context context, ArrayList useList,
			TerminalSelectAdapter adapter)
	{
		super(context);
		this.activity = activity;
		this.useList = useList;
		this.adapter = adapter;

	}

	@Override
	protected void onSuccess(JsonElement result)
	{
		JsonTerminals data = (JsonTerminals) result;
		if (data.isResultOk())
		{
			// On success the results replace the list instead of being appended. The state then
			// follows the paging callbacks: 3 when empty, 0 for exactly 20 rows and 2 otherwise,
			// so 150 rows give 2.
			useList.clear();
			useList.addAll(data.terminals);
			adapter.notifyDataSetChanged();
			if (useList.isEmpty())
			{
				adapter.setState(3);
			} else if (data.terminals.size() == 20)
			{
				adapter.setState(0);
			} else
			{
				adapter.setState(2);
			}
		}
	}

	@Override
	protected void onErrorHandled()
	{

	}
}
