/*
 * Opens MultiSelectedList to show the markets selected so far. It passes all of the adapter's
 * titles, the sendSms flag and list type 9, and waits for the result under request code 35.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;

class MultiSelectOpenListener implements View.OnClickListener {
	MultiSelectOpenListener(MarketListAdapter adapterp) {
		adapter = adapterp;
	}

	final MarketListAdapter adapter;

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);

		Intent i = new Intent(adapter.context, MultiSelectedList.class);
		i.putExtra("title", LabelUtils.getTemplateString(adapter.context, R.string.add_market_selected));
		// Passes the adapter's whole selection from getAllTitles, so the list screen can show and
		// edit it.
		i.putExtra("list", adapter.getAllTitles());
		i.putExtra("choose_many", true);
		i.putExtra("send_sms", adapter.sendSms);
		// The list type 9 and the request code 35 below must match the values that the receiving
		// and calling activities check.
		i.putExtra("list_type", 9);
		((Activity) adapter.context).startActivityForResult(i, 35);
	}
}
