/*
 * Logs the transfer event, closes page.loadingDialog and opens ColleagueSelect with list_type 4
 * under request code 28.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

class TransferClick implements View.OnClickListener {

	final ObjectMarketHomePage	page;

	TransferClick(ObjectMarketHomePage page){

		this.page = page;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		AnalyticsEvents.trackEvent(page, "event_market_more_transfer");
		page.loadingDialog.dismiss();
		Intent intent = new Intent(page, ColleagueSelect.class);
		// The whole objectTitle goes in as the "name" extra, so its type must be one an Intent can
		// carry, such as Serializable or Parcelable.
		intent.putExtra("name", page.objectTitle);
		intent.putExtra("list_type", 4);
		page.startActivityForResult(intent, 28);
	}
}
