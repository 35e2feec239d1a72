/*
 * Resets the prompt label on the QuickSignRecord screen, which is reached through the timeout
 * runnable chain. With no recording saved it shows the touch-to-record hint; otherwise it shows
 * the recorded length followed by the seconds label.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.text.TextUtils;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class PromptTextUpdater implements Runnable {

	final TimeoutResetRunnable outer;

	PromptTextUpdater(TimeoutResetRunnable outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// An empty or null voicePath counts as "nothing recorded yet".
		if (TextUtils.isEmpty(outer.timeoutTask.recordTask.record.voicePath)) {
			((TextView) outer.timeoutTask.recordTask.record.findViewById(R.id.prompt)).setText(LabelUtils
					.getTemplateString(outer.timeoutTask.recordTask.record, R.string.touch_record));
		} else {
			((TextView) outer.timeoutTask.recordTask.record.findViewById(R.id.prompt)).setText(outer.timeoutTask.recordTask.record.recordSeconds
					+ LabelUtils.getTemplateString(outer.timeoutTask.recordTask.record, R.string.second));
		}
	}
}
