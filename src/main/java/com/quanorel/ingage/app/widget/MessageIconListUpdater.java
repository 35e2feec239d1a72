/*
 * Runs on the UI thread after a load. It redraws the icons only if the widget still shows the same
 * keyword and the users changed, and then refreshes the title.
 */
package com.quanorel.ingage.app.widget;

import android.text.TextUtils;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;

import java.util.ArrayList;

class MessageIconListUpdater implements Runnable {
	final MessageIconBindTask task;
	final ArrayList result;

	MessageIconListUpdater(MessageIconBindTask task, ArrayList result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		// A newer bind may have changed currentKey, and a result for an older keyword is then
		// ignored.
		if (TextUtils.equals(task.icons.currentKey, task.keyword)) {
			if (!MessageIcons.sameUsers(task.list, result)) {
				task.icons.showIcons(result, task.keyword);
				if (task.icons.jsonPM != null) {
					task.icons.jsonPM.users = result;
				}
			}
		}

		if (task.textView != null) {
			task.textView.setText(JsonPM.buildDisplayTitle(task.icons.jsonPM));
		}
	}
}
