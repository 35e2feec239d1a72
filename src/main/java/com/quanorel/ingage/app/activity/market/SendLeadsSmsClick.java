/*
 * Logs the event, closes page.loadingDialog and opens MarketSMSLeads for this campaign's id as a
 * multi-select list with SMS sending on, under request code 25.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class SendLeadsSmsClick implements View.OnClickListener {

	final ObjectMarketHomePage	page;

	SendLeadsSmsClick(ObjectMarketHomePage page){

		this.page = page;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(page, "event_market_send_mes_lead");
		page.loadingDialog.dismiss();
		Intent i = new Intent(page, MarketSMSLeads.class);
		i.putExtra("campaignId", page.objectTitle.id);
		// from_more_app takes the place of the choose_for_object flag sent by
		// SendAccountsSmsClick.
		i.putExtra("from_more_app", true);
		i.putExtra("choose_many", true);
		i.putExtra("list_type", 1);
		i.putExtra("send_sms", true);
		page.startActivityForResult(i, 25);
	}
}
