/*
 * Returns the chosen entries under the "selected" extra: the current tab's adapter titles are put
 * into an intent, RESULT_OK is set and the screen closes.
 */
package com.quanorel.ingage.app.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactListInObjectSelectConfirmClick implements View.OnClickListener {

	ContactListInObject activity;

	ContactListInObjectSelectConfirmClick(ContactListInObject activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		// Reads only the visible tab's adapter, so entries chosen in other tabs are left out.
		intent.putExtra("selected", activity.tabs.get(activity.currentTab)
				.adapter.getTitles());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	
	}

}
