/*
 * Casts a successful reply to JsonOpportunities and passes it to the create screen's
 * onOpportunitiesLoaded. A handled error does nothing, so the screen is left as it was.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrderCreateOpportunityCallback extends ResultHandler {
	final OrderCreate orderCreate;

	OrderCreateOpportunityCallback(OrderCreate orderCreate, Context context) {
		super(context);
		this.orderCreate = orderCreate;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonOpportunities opportunities = (JsonOpportunities) element;
		orderCreate.onOpportunitiesLoaded(opportunities);
	}

	@Override
	protected void onErrorHandled() {
	}
}
