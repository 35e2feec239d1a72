/*
 * Back press handler that hides the editor when it is visible and returns true to consume the
 * press; otherwise it returns false, leaving the press unhandled.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.quanorel.ingage.core.activity.task.BaseActivity;

class NumberEditToggleHandler implements BaseActivity.BackPressHandler {
	final NumberEdit edit;

	NumberEditToggleHandler(NumberEdit _this) {
		edit = _this;
	}

	@Override
	public boolean handleBackPress() {
		boolean processed = false;
		if (edit.getVisibility() == View.VISIBLE) {
			edit.setVisibility(View.GONE);
			processed = true;
		}
		return processed;
	}

}
