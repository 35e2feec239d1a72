/*
 * Hides the created_account view on the contact list screen; ContactListHideTask posts this to the
 * UI thread.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.quanorel.ingage.app.R;

class ContactListHideRunnable implements Runnable {

	ContactListHideTask task;

	ContactListHideRunnable(ContactListHideTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.list.findViewById(R.id.created_account).setVisibility(View.GONE);

	}

}
