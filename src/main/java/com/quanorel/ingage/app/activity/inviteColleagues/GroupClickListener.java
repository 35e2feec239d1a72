/*
 * Opens PMGroupList from ContactSelect when its group entry is clicked. The result returns to
 * ContactSelect's onActivityResult with request code 87, which keeps it apart from the department
 * picker's 86.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.privateMessage.PMGroupList;

class GroupClickListener implements View.OnClickListener {

	final ContactSelect contactSelect;

	GroupClickListener(ContactSelect contactSelect) {
		this.contactSelect = contactSelect;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(contactSelect, PMGroupList.class);
		contactSelect.startActivityForResult(intent, 87);
	}

}
