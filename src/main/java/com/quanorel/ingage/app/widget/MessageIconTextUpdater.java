/*
 * Sets the bound text view to the message's display title on the UI thread, falling back to the
 * current user's name when that title is empty.
 */
package com.quanorel.ingage.app.widget;

import android.text.TextUtils;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.session.UserPrefs;

class MessageIconTextUpdater implements Runnable {
	final MessageIconBindTask task;

	MessageIconTextUpdater(MessageIconBindTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.textView != null) {
			String name = JsonPM.buildDisplayTitle(task.icons.jsonPM);
			if (TextUtils.isEmpty(name)) {
				name = UserPrefs.loadUser().getName();
			}
			task.textView.setText(name);
		}
	}
}
