package com.quanorel.ingage.app.activity.Feed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing "@" in the feed editor opens the colleague picker. The typed "@" is taken out again,
 * because the picked names come back as "@name " mentions inserted at the cursor.
 */
class FeedPublishTextWatcher implements TextWatcher {
	final FeedPublish feedPublish;

	FeedPublishTextWatcher(FeedPublish feedPublish) {
		this.feedPublish = feedPublish;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int position = feedPublish.editText.getSelectionStart();
		if (position > 0 && s.charAt(position - 1) == '@') {
			s.delete(position - 1, position);
			feedPublish.selectionStart = position - 1;
			feedPublish.openColleagueSelect();
		}
	}
}
