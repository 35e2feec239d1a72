/*
 * Handles the reply to posting a comment from the feed detail screen. On an OK result, it inserts
 * the new comment at the head of the comment list and refreshes the adapter. It then empties the
 * input, hides the keyboard and selects the last row. Finally it reloads the feed detail and sets
 * RESULT_OK. On error it re-enables the send button.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDetailCommentCallback extends ResultHandler {
	final FeedContentDetail feedContentDetail;

	FeedDetailCommentCallback(FeedContentDetail feedContentDetail,Context context) {
		super(context);
		this.feedContentDetail = feedContentDetail;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonCommentResult jsonResult = (JsonCommentResult) result;
		if (jsonResult.isResultOk()) {
			// Add the posted comment to the list
			feedContentDetail.commentList.add(0,jsonResult.comment);
			// then update the display
			feedContentDetail.adapter.notifyDataSetChanged();
			// clear the input text
			feedContentDetail.messageInput.setText("");
			// hide input method
			InputMethodManager imm = (InputMethodManager) feedContentDetail
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hiding the keyboard uses the input field's window token; flag 0 adds no extra hide
			// conditions.
			imm.hideSoftInputFromWindow(
					feedContentDetail.messageInput.getWindowToken(), 0);
			// keep list at bottom
			feedContentDetail.listView
					.setSelection(feedContentDetail.listView.getCount() - 1);

			feedContentDetail.loadFeedDetail(feedContentDetail.feedItem);
			feedContentDetail.setResult(Activity.RESULT_OK);	
		}
	}


	@Override
	protected void onErrorHandled() {
		// The send button is turned back on after a failure so the user can retry; the success
		// path does not touch it.
		feedContentDetail.sendButton.setEnabled(true);
	}
}
