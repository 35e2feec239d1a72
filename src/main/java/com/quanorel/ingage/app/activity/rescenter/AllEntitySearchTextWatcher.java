/*
 * Drives the AllEntitySearch panels from the resource search box, using the resource history and
 * the searchClick prompt. After each edit it records the keyword. A blank query hides the result
 * list and shows either the resource history or an empty-state layout chosen by launch count. A
 * non-blank query hides the history and the list and shows the prompt quoting the trimmed keyword.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class AllEntitySearchTextWatcher implements TextWatcher {
	final AllEntitySearch search;
	AllEntitySearchTextWatcher(AllEntitySearch search) {
		this.search = search;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Stored untrimmed, unlike the text quoted in the prompt; the checks below trim it, so
		// whitespace alone counts as blank.
		search.searchKeyword = s.toString();
		if (TextUtils.isEmpty(search.searchKeyword.trim())) {
			search.adapter.notifyDataSetChanged();
			search.noResultResultLayout.setVisibility(View.GONE);
			search.clearButton.setVisibility(View.GONE);
			if (search.resourceHistory.isEmpty()) {
				// The same launch-count test picks which empty-state layout appears, here keyed on
				// resourceHistory being empty.
				if (IngageApplication.getLaunchCount(search) == 1) {
					search.noResultIndustryLayout.setVisibility(View.VISIBLE);
				} else {
					search.noResultLayout.setVisibility(View.VISIBLE);
				}
				search.searchClick.setVisibility(View.GONE);
				search.historyText.setVisibility(View.GONE);
				search.clearButton.setVisibility(View.GONE);
			} else {
				search.searchClick.setVisibility(View.GONE);
				search.shortLine.setVisibility(View.GONE);
				search.noResultResultLayout.setVisibility(View.GONE);
				search.showRepositoryHistory();
			}
			// The result list is hidden in both blank branches, so earlier results are not left on
			// screen beside the history.
			search.listView.setVisibility(View.GONE);
		} else {
			if (!TextUtils.isEmpty(search.searchKeyword.trim())) {
				if (IngageApplication.getLaunchCount(search) == 1) {
					search.noResultIndustryLayout.setVisibility(View.GONE);
				} else {
					search.noResultLayout.setVisibility(View.GONE);
				}
				search.clearButton.setVisibility(View.VISIBLE);
				search.clearButton.setVisibility(View.VISIBLE);
				search.historyText.setVisibility(View.GONE);
				search.searchClick.setVisibility(View.VISIBLE);
				search.listView.setVisibility(View.GONE);
				search.noResultResultLayout.setVisibility(View.GONE);
				search.historyLayout.setVisibility(View.GONE);
				search.shortLine.setVisibility(View.VISIBLE);
			}
			((TextView) search.searchClick.findViewById(R.id.search_click_text))
					.setText(LabelUtils.getLabelFromApp(R.string.search) + "\""
							+ search.searchKeyword.trim() + "\"");
		}
	}
}
