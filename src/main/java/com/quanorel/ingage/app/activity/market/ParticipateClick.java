/*
 * Opens MarketChangeStatus with the JsonAccounts response kept by CreateAccountsLoadCallback,
 * under request code 38.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class ParticipateClick implements View.OnClickListener {

	final CreateAccontsStatus	page;

	ParticipateClick(CreateAccontsStatus page){

		this.page = page;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		// Nothing happens when the first tab's adapter has no titles; only tab 0 is checked,
		// whichever tab is showing.
		if (page.tabs.get(0).adapter.getAllTitles().size() > 0) {
			Intent i = new Intent(page, MarketChangeStatus.class);
			i.putExtra("detail", page.accountsData);
			i.putExtra("title", LabelUtils.getTemplateString(page, R.string.market_participate));
			page.startActivityForResult(i, 38);
		}

	}
}
