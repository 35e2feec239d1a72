/*
 * Logs the event, closes page.loadingDialog and opens MarketSMSAccount as a multi-select list for
 * this campaign with SMS sending on, under request code 25.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;

class SendAccountsSmsClick implements View.OnClickListener {

	final ObjectMarketHomePage	page;

	SendAccountsSmsClick(ObjectMarketHomePage page){

		this.page = page;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(page, "event_market_send_mes_account");
		page.loadingDialog.dismiss();
		Intent i = new Intent(page, MarketSMSAccount.class);
		// Unlike SendLeadsSmsClick, this sets choose_for_object rather than from_more_app; both
		// use request code 25.
		i.putExtra("campaignId", page.objectTitle.id);
		i.putExtra("choose_many", true);
		i.putExtra("choose_for_object", true);
		i.putExtra("list_type", 1);
		i.putExtra("send_sms", true);
		page.startActivityForResult(i, 25);
	}
}
