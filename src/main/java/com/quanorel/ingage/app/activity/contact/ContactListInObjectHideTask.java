/*
 * Posts ContactListInObjectHideRunnable onto the activity's UI thread so the created_account view
 * can be hidden from any thread.
 */
package com.quanorel.ingage.app.activity.contact;

class ContactListInObjectHideTask implements Runnable {

	ContactListInObject activity;

	ContactListInObjectHideTask(ContactListInObject activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new ContactListInObjectHideRunnable(this));
		
	}

}
