/*
 * Hides the created_account view; ContactListInObjectHideJob posts this to the UI thread, because
 * Android views are changed only there.
 */
package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.quanorel.ingage.app.R;

class ContactListInObjectHideAction implements Runnable {

	ContactListInObjectHideJob job;

	ContactListInObjectHideAction(ContactListInObjectHideJob job) {
		this.job = job;
	}

	@Override
	public void run() {
		job.activity.findViewById(R.id.created_account).setVisibility(
				View.GONE);
	}

}
