/*
 * Returns the chosen entries to the calling screen: it reads the titles of the current tab's
 * adapter, puts them under the "members" extra, sets RESULT_OK and closes.
 */
package com.quanorel.ingage.app.activity.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ContactListInObjectConfirmClick implements View.OnClickListener {

	ContactListInObject activity;

	ContactListInObjectConfirmClick(ContactListInObject activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		// Only the tab at currentTab is read, so entries in other tabs are not returned.
		intent.putExtra("members", activity.tabs.get(activity.currentTab).adapter.getTitles());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
		
	}

}
