/*
 * Keeps the AllEntitySearch screen in step with its query box by writing the typed text into the
 * search object's fields and switching which of its panels are visible. With blank or
 * whitespace-only text it shows the top history, or one of two empty-state layouts when that
 * history is empty. With real text it hides those layouts and shows a search prompt that quotes
 * the query.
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

class AllEntitySearchQueryWatcher implements TextWatcher {
	final AllEntitySearch search;
	AllEntitySearchQueryWatcher(AllEntitySearch search) {
		this.search = search;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Stores the live text as searchHint on every change; the TextWatcher contract calls this
		// before afterTextChanged.
		search.searchHint = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The keyword keeps its surrounding spaces; only the emptiness tests below trim, so a
		// query of two spaces counts as blank.
		search.searchKeyword = s.toString();
		if (TextUtils.isEmpty(s.toString().trim())) {
			search.adapter.notifyDataSetChanged();
			search.noResultResultLayout.setVisibility(View.GONE);
			search.clearButton.setVisibility(View.GONE);
			// With no top history, a launch count of 1 shows noResultIndustryLayout and any other
			// count shows noResultLayout.
			if (search.topHistory.isEmpty()) {
				search.clearButton.setVisibility(View.GONE);
				if (IngageApplication.getLaunchCount(search) == 1) {
					search.noResultIndustryLayout.setVisibility(View.VISIBLE);
				} else {
					search.noResultLayout.setVisibility(View.VISIBLE);
				}
				search.searchClickTop.setVisibility(View.GONE);
				search.shortLine.setVisibility(View.GONE);
				search.historyText.setVisibility(View.GONE);
			} else {
				if (IngageApplication.getLaunchCount(search) == 1) {
					search.noResultIndustryLayout.setVisibility(View.GONE);
				} else {
					search.noResultLayout.setVisibility(View.GONE);
				}
				search.shortLine.setVisibility(View.VISIBLE);
				search.searchClickTop.setVisibility(View.VISIBLE);
				search.noResultResultLayout.setVisibility(View.GONE);
				search.historyLayout.setVisibility(View.VISIBLE);
				// Called last, once the history panels are visible, to fill in the top history.
				search.showTopHistory();
			}

		} else {
			// The prompt text below is set for any non-blank query; typing " abc " makes it read
			// the search label followed by "abc" in quotes.
			if (!TextUtils.isEmpty(s.toString().trim())) {
				if (IngageApplication.getLaunchCount(search) == 1) {
					search.noResultIndustryLayout.setVisibility(View.GONE);
				} else {
					search.noResultLayout.setVisibility(View.GONE);
				}
				search.clearButton.setVisibility(View.GONE);
				search.clearButton.setVisibility(View.VISIBLE);
				search.searchClickTop.setVisibility(View.VISIBLE);
				search.noResultResultLayout.setVisibility(View.GONE);
				search.historyText.setVisibility(View.GONE);
				search.historyLayout.setVisibility(View.GONE);
				search.shortLine.setVisibility(View.VISIBLE);
			}
			((TextView) search.searchClickTop.findViewById(R.id.search_click_text))
					.setText(LabelUtils.getLabelFromApp(R.string.search) + "\""
							+ s.toString().trim() + "\"");
		}
	}
}
