/*
 * Turns a loaded market reply into navigation. An OK reply opens ObjectMarketHomePage for
 * je.market, with the market homepage label as its title. A failed reply maps scode to a string
 * resource by name, resolves that text as a template, and shows it as a short toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMarketOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MarketLoadCallback extends ResultHandler {
	final FeedAdapter owner;

	MarketLoadCallback(FeedAdapter owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonMarketOne je = (JsonMarketOne) result;
		if (je.isResultOk()) {

			// Both the title label and the page launch use owner.activityContext, not owner.context.
			ObjectMain.startObjectActivity(owner.activityContext,LabelUtils.getTemplateString(owner.activityContext,R.string.object_market_homepage), 
					je.market, ObjectMarketHomePage.class);

		} else {
			// The error text takes two steps. First, scode names a resource read with the
			// callback's own context; then that text is resolved as a template through
			// activityContext.
			LabelUtils.makeLabelToast(
					owner.activityContext,
					LabelUtils.getTemplateString(owner.activityContext,
							StringResources.getStringByName(getContext(), je.scode)),
					Toast.LENGTH_SHORT).show();
		}
	}
}
