/*
 * Ends AccountsMoreSMS with RESULT_OK and returns, under the key "selected", the titles from the
 * adapter of the tab at currentTab; other tabs' titles are not sent.
 */
package com.quanorel.ingage.app.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectDoneClick implements View.OnClickListener {

	final AccountsMoreSMS	page;

	SelectDoneClick(AccountsMoreSMS sms){

		this.page = sms;
	}

	@Override
	public void onClick(View v) {

		NBSEventTrace.onClickEvent(v);
		Intent data = new Intent();
		data.putExtra("selected", page.tabs.get(page.currentTab).adapter.getAllTitles());
		page.setResult(Activity.RESULT_OK, data);
		page.finish();
	}
}
