/*
 * Handles the server reply to an opportunity lookup from the feed detail list. Two checks run in
 * order: a failed result shows a toast from its scode, and a good one opens the opportunity only
 * when delFlg is 0, else it shows an opportunity-deleted toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailOpportunityOpenCallback extends ResultHandler
{
	final FeedDetailAdapter adapter;

	FeedDetailOpportunityOpenCallback(FeedDetailAdapter feedDetailAdapter, Context context)
	{
		super(context);
		adapter = feedDetailAdapter;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement)
	{
		// The cast assumes the reply was parsed as a single-opportunity element.
		JsonOpportunityOne opportunityOne = (JsonOpportunityOne) jsonElement;
		if (opportunityOne.isResultOk())
		{
			// Read only after isResultOk passes, so a failed reply never touches the opportunity
			// field.
			if (opportunityOne.opportunity.delFlg == 0)
			{
				ObjectMain.startObjectMain(adapter.context, opportunityOne.opportunity);
			}
			else
			{
				LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.opportunity_has_been_deleted), 0).show();
			}
		}
		else
		{
			// The scode is looked up as a string resource name, then passed through
			// getTemplateString.
			LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, StringResources.getStringByName(getContext(), opportunityOne.scode)), 0).show();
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
