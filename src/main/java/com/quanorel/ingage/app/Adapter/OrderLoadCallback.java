/*
 * Turns a loaded order reply into navigation. An OK reply opens OrderMain for je.order, with the
 * order label as its title. A failed reply maps scode to a string resource by name, resolves that
 * text as a template through activityContext, and shows it as a short toast.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOrderOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrderLoadCallback extends ResultHandler {
	final FeedAdapter owner;

	OrderLoadCallback(FeedAdapter owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonOrderOne je = (JsonOrderOne) result;
		if (je.isResultOk()) {

			// As in the market callback, the title and the launch both go through owner.activityContext.
			ObjectMain.startObjectActivity(owner.activityContext,
					LabelUtils.getTemplateString(owner.activityContext,
							R.string.order_main), je.order, OrderMain.class);
		} else {
			// The resource is read with the callback's own context, while the template lookup and
			// the toast use the adapter's activityContext.
			LabelUtils.makeLabelToast(
					owner.activityContext,
					LabelUtils.getTemplateString(owner.activityContext,
							StringResources.getStringByName(getContext(),
									je.scode)), Toast.LENGTH_SHORT).show();
		}

	}
}
