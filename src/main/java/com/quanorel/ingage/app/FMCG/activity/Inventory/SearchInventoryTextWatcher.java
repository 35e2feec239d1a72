/*
 * Tracks the search box. After each edit it stores the trimmed text as the activity's keyword.
 * Non-empty text shows the search row, labelled with the keyword in quotes. Empty text hides that
 * row and sets the cancel label. The other two callbacks do nothing.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SearchInventoryTextWatcher implements TextWatcher {
	final SearchInventoryActivity	activity;

	SearchInventoryTextWatcher(SearchInventoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		// The keyword is shared with the refresh listener, which skips reloading while it is
		// empty.
		activity.keyword = s.toString().trim();
		if (!TextUtils.isEmpty(activity.keyword)) {
			activity.searchClickLayout.setVisibility(View.VISIBLE);
			activity.searchClickText.setText(LabelUtils.getLabelFromApp(R.string.search) + "\"" + activity.keyword.trim() + "\"");
		} else {
			activity.cancelSearchText.setText(LabelUtils.getLabelFromApp(R.string.cancel));
			activity.searchClickLayout.setVisibility(View.GONE);
		}
	}
}
