/*
 * Handles clicks on the PMDetail input toggle. It hides the emoji area if it is shown, records the
 * picture-part visibility and dismisses the soft keyboard from the message input. Then, 100 ms
 * later, it runs a DelayedShowRunnable that carries the recorded visibility.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputToggleClickListener implements View.OnClickListener {
	final PMDetail detail;

	InputToggleClickListener(PMDetail detail){
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (detail.emojiArea.getVisibility() == View.VISIBLE) {
			detail.emojiArea.setVisibility(View.GONE);
		}

		// The visibility is read before the delay, so the follow-up acts on the state at click
		// time.
		int visibility = detail.addPicturePart.getVisibility();

		InputMethodManager inputMethodManager = (InputMethodManager) detail
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(
				detail.messageInput.getWindowToken(), 0);

		new Handler().postDelayed(new DelayedShowRunnable(this, visibility),
				100);

	}
}
