/*
 * Filters the visible list of GroupDetail's current tab as the search text changes: tab 0 holds
 * members, tab 2 resources and tab 3 departments. Blank or whitespace-only text restores the saved
 * full list, and any other text is matched on the UI thread. Members and departments are matched
 * by PinyinUtil.titleMatches and rebuilt into a sectioned list by SortResultForCursorList.
 * Resources are matched by their name alone.
 */
package com.quanorel.ingage.app.activity.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.JsonElement.JsonColleagues;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonDeparts;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.Jsonhanlder.SortResultForCursorList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {

	final GroupDetail group;

	SearchTextWatcher(final GroupDetail group) {
		this.group = group;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The clear button follows the raw text, so spaces alone show it while still counting as
		// blank below.
		if (TextUtils.isEmpty(s)) {
			group.clearButton.setVisibility(View.GONE);
		} else {
			group.clearButton.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim())) {

			switch (group.currentTab) {
			case 0:
				// A null or empty saved list leaves the adapter's items untouched and only
				// refreshes the view.
				if(group.memberItems!=null&&group.memberItems.size()>0)
				{
					group.memberAdapter.setItems(group.memberItems);
				}
				group.memberAdapter.notifyDataSetChanged();// 显示全部
				break;
			case 3:
				if(group.departItems!=null&&group.departItems.size()>0)
				{
					group.departAdapter.setItems(group.departItems);
				}
				group.departAdapter.notifyDataSetChanged();// 显示全部

				break;
			case 2:
				if (group.resItems!=null&&group.resItems.size()>0) {
					group.resAdapter.setItems(group.resItems);

				}
				group.resAdapter.notifyDataSetChanged();
				break;
			}

		} else {

			// The keyword is trimmed, so " ab " matches the same entries as "ab".
			String keyword = s.toString().trim();
			ArrayList<JsonElementTitle> result = new ArrayList<JsonElementTitle>();

			// Tabs other than 0, 2 and 3 leave every list unchanged.
			switch (group.currentTab) {
			case 0:

				JsonColleagues cs = new JsonColleagues();
				cs.colleages = new ArrayList<JsonColleague>();

				for (JsonElementTitle title : group.memberItems) {
					// Href entries are skipped, and every other match is cast to JsonColleague, so
					// memberItems must hold only these two kinds.
					if (title instanceof JsonElementTitleHref) {
						// ignore

					} else if (PinyinUtil.titleMatches(title, keyword)) {
						cs.colleages.add((JsonColleague) title);
					}
				}

				// With no matches, result stays an empty list, and the adapter then shows state 3.
				if (!cs.colleages.isEmpty()) {
					result = new SortResultForCursorList()
							.buildSectionedList(cs);
				}

				group.memberAdapter.setItems(result);
				group.memberAdapter.notifyDataSetChanged();

				// The state follows the filtered items: 3 when nothing matched, 2 otherwise.
				if (group.memberAdapter.getItems().isEmpty()) {
					group.memberAdapter.setState(3);
				} else {
					group.memberAdapter
							.setState(2);
				}

				break;
			case 3:
				JsonDeparts departs = new JsonDeparts();
				departs.departs = new ArrayList<JsonDepart>();

				for (JsonElementTitle title : group.departItems) {
					if (title instanceof JsonElementTitleHref) {
						// ignore

					} else if (PinyinUtil.titleMatches(title, keyword)) {
						// Matches are cast to JsonDepart, so departItems must hold only
						// departments besides href entries.
						departs.departs.add((JsonDepart) title);
					}
				}

				if (!departs.departs.isEmpty()) {
					result = new SortResultForCursorList()
							.buildSectionedList(departs);
				}

				group.departAdapter.setItems(result);
				group.departAdapter.notifyDataSetChanged();

				if (group.departAdapter.getItems().isEmpty()) {
					group.departAdapter.setState(3);
				} else {
					group.departAdapter
							.setState(2);
				}

				break;
			case 2:

				// Resources are not sectioned. They match by a case-sensitive contains on name,
				// and entries that are not JsonResource are dropped.
				for (JsonElementTitle title : group.resItems) {
					if (title instanceof JsonResource
							&& ((JsonResource) title).name.contains(keyword)) {
						result.add(title);
					}
				}

				group.resAdapter.setItems(result);
				group.resAdapter.notifyDataSetChanged();

				// As for the other tabs, state 3 marks no matching resources and state 2 marks
				// some.
				if (group.resAdapter.getItems().isEmpty()) {
					group.resAdapter.setState(3);
				} else {
					group.resAdapter.setState(2);
				}

				break;

			}
		}

	}
}
