/*
 * Opens the comment input on the detail screen. It shows the input footer, focuses the message
 * field with the cursor at the end of its text and asks for the soft keyboard. It runs on the UI
 * thread, posted by FeedDetailShowInputTimerTask.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FeedDetailShowInputRunnable implements Runnable{
	final FeedDetailShowInputTimerTask feedDetailShowInputTimerTask;
	FeedDetailShowInputRunnable(FeedDetailShowInputTimerTask feedDetailShowInputTimerTask){
	    this.feedDetailShowInputTimerTask = feedDetailShowInputTimerTask;
	}
	@Override
	public void run() {
	// show the footer for input
	feedDetailShowInputTimerTask.feedContentDetail.footer.setVisibility(View.VISIBLE);
	// Focus is requested before showSoftInput because the keyboard attaches to the view that has
	// focus.
	feedDetailShowInputTimerTask.feedContentDetail.messageInput.requestFocus();
	feedDetailShowInputTimerTask.feedContentDetail.messageInput.setSelection(feedDetailShowInputTimerTask.feedContentDetail.messageInput
			.getText().length());

	InputMethodManager imm = (InputMethodManager) feedDetailShowInputTimerTask.feedContentDetail
			.getSystemService(Context.INPUT_METHOD_SERVICE);
	// SHOW_FORCED asks for the keyboard even though the user did not tap the field.
	imm.showSoftInput(feedDetailShowInputTimerTask.feedContentDetail.messageInput,
					InputMethodManager.SHOW_FORCED);

	}
}
