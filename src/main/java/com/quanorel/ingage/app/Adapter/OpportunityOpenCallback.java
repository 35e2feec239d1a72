/*
 * Opens an opportunity loaded from a feed item. Unlike the account callback it first checks the
 * response status: a failed result shows a toast whose text is looked up from the returned scode,
 * a deleted opportunity shows the deleted toast, and only a live one with delFlg 0 reaches
 * ObjectMain.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityOpenCallback extends ResultHandler {
	final FeedAdapter.StreamFeedHolder holder;

	OpportunityOpenCallback(FeedAdapter.StreamFeedHolder holder, Context context) {
		super(context);
		this.holder = holder;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonOpportunityOne opportunityOneJsonElement = (JsonOpportunityOne) result;
		// The opportunity body is read only after the result reports success.
		if (opportunityOneJsonElement.isResultOk()) {
			if (opportunityOneJsonElement.opportunity.delFlg == 0) {
				ObjectMain.startObjectMain(holder.outer.context,
						opportunityOneJsonElement.opportunity);
			} else {
				LabelUtils.makeLabelToast(holder.outer.context, LabelUtils.getTemplateString(holder.outer.context, R.string.opportunity_has_been_deleted),Toast.LENGTH_SHORT).show();
			}
		} else {
			// StringResources turns the scode name into a message using the handler's own context,
			// while the toast itself uses the adapter's context.
			LabelUtils.makeLabelToast(holder.outer.context, StringResources.getStringByName(getContext(), opportunityOneJsonElement.scode),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
