/*
 * Filters the select list by the search text. Empty text hides the clear button and shows every
 * item; other text keeps only items whose name contains it.
 */
package com.quanorel.ingage.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonSelectItem;

import java.util.ArrayList;

class SelectActivitySearchWatcher implements TextWatcher {

	final ArrayList results;
	final SelectActivity activity;

	SelectActivitySearchWatcher(SelectActivity _this, ArrayList list) {
		activity = _this;
		results = list;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Holds the text as it was before the edit, raw and untrimmed, for the comparison in
		// afterTextChanged.
		activity.searchKeyword = s.toString();
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			activity.clearButton.setVisibility(View.GONE);
			activity.adapter.updateItems(activity.selectItems);
		} else {
			activity.clearButton.setVisibility(View.VISIBLE);
			final String keyword = s.toString().trim().toLowerCase();
			// Filters only when the trimmed, lower-cased text differs from the text before the
			// edit. The name match is case-insensitive.
			if (!keyword.equals(activity.searchKeyword)) {
				results.clear();
				// The adapter is pointed at the emptied results before they are refilled, and
				// notifyDataSetChanged then redraws it.
				activity.adapter.updateItems(results);
				for (JsonSelectItem item : activity.selectItems) {
					if (item.getSelectItemName().toLowerCase().contains(keyword)) {
						results.add(item);
					}
				}
				activity.adapter.notifyDataSetChanged();
				// Scrolls back to the top so the first match is visible.
				activity.listView.smoothScrollToPosition(0);
			}
		}
	}
}
