/*
 * Handles the lead detail response. Code "0" stores the detail on EntityShow and shows the step
 * text for pageIndex; any other code toasts a system error and falls back to fallbackIndex when
 * that is not negative. A handled error also falls back, and the list is refreshed after every
 * non-null response.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeadDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LeadDetailCallback extends ResultHandler
{
	final EntityShow entityShow;
	final JsonItem item;
	final int pageIndex;
	final int fallbackIndex;

	LeadDetailCallback(EntityShow entityShow_, Context context_, JsonItem item_, int index, int defaultDetailIndex)
	{
		super(context_);
		entityShow = entityShow_;
		item = item_;
		pageIndex = index;
		fallbackIndex = defaultDetailIndex;
	}

	@Override
	protected void onSuccess(JsonElement resultObj)
	{
		JsonLeadDetail jsonDetail = (JsonLeadDetail) resultObj;
		if(jsonDetail == null)
		{
			return;
		}

		if(jsonDetail.scode.equals("0"))
		{
			entityShow.detail = jsonDetail;
			entityShow.showStepText(item, pageIndex);
		}
		else
		{
			LabelUtils.makeResToast(getContext(), R.string.sys000, Toast.LENGTH_SHORT).show();
			if(fallbackIndex >= 0)
			{
				entityShow.showStepText(item, fallbackIndex);
			}
		}

		// Runs whether or not the code was "0", but is skipped when the result is null.
		entityShow.onListRefresh();
	}

	@Override
	protected void onErrorHandled()
	{
		if(fallbackIndex >= 0)
		{
			entityShow.showStepText(item, fallbackIndex);
		}
	}
}
