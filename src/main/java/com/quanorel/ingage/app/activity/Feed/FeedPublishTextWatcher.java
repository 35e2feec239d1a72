package com.quanorel.ingage.app.activity.Feed;

import android.text.Editable;

import com.quanorel.ingage.core.util.TextWatchers;

/**
 * Typing "@" in the feed editor opens the colleague picker. The typed "@" is taken out again,
 * because the picked names come back as "@name " mentions inserted at the cursor.
 */
class FeedPublishTextWatcher extends TextWatchers.AfterChange {
	final FeedPublish feedPublish;
	private boolean inserted;

	FeedPublishTextWatcher(FeedPublish feedPublish) {
		this.feedPublish = feedPublish;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		inserted = count > 0;
	}

	@Override
	public void afterTextChanged(Editable s) {
		int position = feedPublish.editText.getSelectionStart();
		if (inserted && position > 0 && s.charAt(position - 1) == '@') {
			s.delete(position - 1, position);
			feedPublish.selectionStart = position - 1;
			feedPublish.openColleagueSelect();
		}
	}
}
