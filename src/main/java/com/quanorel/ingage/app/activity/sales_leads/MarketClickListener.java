/*
 * Opens the marketing activity's home page for the market item this listener was built with.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 点击市场活动的监听器
 * 
 *
 */
class MarketClickListener implements View.OnClickListener{
	final LeadMain leadMain;

	final JsonMarket market;

	MarketClickListener(LeadMain leadMain, JsonMarket market){
		this.leadMain = leadMain;
		this.market = market;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent i = new Intent(leadMain, ObjectMarketHomePage.class);
		i.putExtra("title",
				LabelUtils.getTemplateString(leadMain, R.string.object_market_homepage));
		// The JsonMarket is sent as the "object" extra, so it must be Parcelable or Serializable
		// for putExtra to accept it.
		i.putExtra("object", market);
		// The result returns to leadMain with request code 1.
		leadMain.startActivityForResult(i, 1);
	}

}
