/*
 * Passes the opportunities fetched for AgentOrderCreate straight to its bindOpportunities method.
 * No scode check is made, so any reply that parses gets bound; on error nothing extra happens.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityCallback extends ResultHandler {
	final AgentOrderCreate activity;

	OpportunityCallback(AgentOrderCreate activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonOpportunities opportunities = (JsonOpportunities) element;
		activity.bindOpportunities(opportunities);
	}

	@Override
	protected void onErrorHandled() {
	}
}
