/*
 * Sets TextChangeTracker.changed to true on any text edit and never clears it, so the owner of the
 * tracker must reset the flag.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 被观察的文本一有改动就记下已修改
 */
class ChangeFlagWatcher implements TextWatcher {
	final TextChangeTracker tracker;

	ChangeFlagWatcher(TextChangeTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Set on every change, so an edit that restores the original text still leaves the tracker
		// marked changed.
		tracker.changed = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
