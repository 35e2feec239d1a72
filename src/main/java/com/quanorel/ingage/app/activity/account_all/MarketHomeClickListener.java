/*
 * Click handler that opens ObjectMarketHomePage for one market, passing the localised homepage
 * title as title and the market as object.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.util.LabelUtils;

class MarketHomeClickListener implements View.OnClickListener {
	final JsonMarket market;
	final DetailInfomations detailActivity;

	MarketHomeClickListener(DetailInfomations detailActivity, JsonMarket market) {
		this.detailActivity = detailActivity;
		this.market = market;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(this.detailActivity, ObjectMarketHomePage.class);
		intent.putExtra("title",
				LabelUtils.getText(this.detailActivity, R.string.object_market_homepage));
		intent.putExtra("object", this.market);
		// The screen is started with request code 1, so its return reaches the detail activity
		// under that code.
		this.detailActivity.startActivityForResult(intent, 1);
	}
}
