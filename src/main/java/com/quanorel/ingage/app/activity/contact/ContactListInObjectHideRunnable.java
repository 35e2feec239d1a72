/*
 * Hides the created_account view; ContactListInObjectHideTask posts this to the UI thread, because
 * Android views are changed only there.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.quanorel.ingage.app.R;

class ContactListInObjectHideRunnable implements Runnable {

	ContactListInObjectHideTask task;

	ContactListInObjectHideRunnable(ContactListInObjectHideTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.findViewById(R.id.created_account).setVisibility(
				View.GONE);
	}

}
