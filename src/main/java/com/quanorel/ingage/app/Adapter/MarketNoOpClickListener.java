/*
 * Click listener that only records the click event; it fills the follow action of a market row
 * that cannot be followed, so pressing it changes nothing.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MarketNoOpClickListener implements View.OnClickListener {
	final MarketListAdapter.MarketItemHolder itemHolder;

	MarketNoOpClickListener(MarketListAdapter.MarketItemHolder holderp) {
		itemHolder = holderp;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}
}
