/*
 * Posts ContactListHideRunnable onto the list screen's UI thread, where the created_account view
 * is hidden.
 */
package com.quanorel.ingage.app.activity.contact;

class ContactListHideTask implements Runnable {

	ContactList list;

	ContactListHideTask(ContactList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.runOnUiThread(new ContactListHideRunnable(this));

	}

}
