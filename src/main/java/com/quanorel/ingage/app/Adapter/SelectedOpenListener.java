/*
 * Opens MultiSelectedList for result with request code 35 when the selected-count bar is tapped.
 * It passes a title, the owner's full list from getAllTitles, choose_many set to true and
 * list_type 8. AccountPickerAdapter installs this listener only while at least one item is
 * selected.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;

class SelectedOpenListener implements View.OnClickListener
{

	final AccountPickerAdapter owner;

	SelectedOpenListener(AccountPickerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(owner.context, MultiSelectedList.class);
		intent.putExtra("title", LabelUtils.getTemplateString(owner.context, R.string.account_sms_selected));
		intent.putExtra("list", owner.getAllTitles());
		intent.putExtra("choose_many", true);
		intent.putExtra("list_type", 8);
		((Activity) owner.context).startActivityForResult(intent, 35);
	}
}
