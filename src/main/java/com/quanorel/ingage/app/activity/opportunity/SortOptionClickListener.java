/*
 * Applies an option from the sort panel. When the tapped option differs from the current one,
 * every row's check mark is hidden and its text reset to dark grey. The tapped row is then
 * highlighted, and the list is reloaded. The index is saved under "object_sort_<appId>_<uid>". The
 * panel is closed and its title reset in every case.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;

class SortOptionClickListener implements View.OnClickListener {
	final OpportunityList list;

	final int index;

	final ImageView icon;

	final TextView label;

	final String value;

	SortOptionClickListener(OpportunityList list, int index, ImageView icon, TextView label, String value) {
		this.list = list;
		this.index = index;
		this.icon = icon;
		this.label = label;
		this.value = value;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// Tapping the option already in use skips everything except closing the panel.
		if (index != list.sortIndex) {

			for (int i = 0; i < list.sortArea.getChildCount(); i++) {
				list.sortArea.getChildAt(i).findViewById(R.id.selected).setVisibility(View.GONE);

				TextView tView = (TextView) list.sortArea.getChildAt(i).findViewById(R.id.content);
				tView.setTextColor(Color.parseColor("#FF292F33"));
			}

			icon.setVisibility(View.VISIBLE);
			label.setTextColor(list.getResources().getColor(R.color.dialog_text_blue));
			list.sortText.setText(value);

			// Inside this branch the two indexes differ, so at least one is nonzero. sortIndex is
			// updated before refreshList is called.
			if (index != 0 || list.sortIndex != 0) {
				list.sortIndex = index;
				list.refreshList();
			}

			// Any sort other than index 0 resets pageType to -1; index 0 leaves it unchanged.
			if (list.sortIndex != 0) {
				list.pageType = -1;
			}
			// Replaces the text just set from value with getSortOptions' entry for sortIndex.
			list.sortText.setText(list.getSortOptions().get(list.sortIndex));

			AppContext.getInstance().getPreferences().edit()
					.putInt("object_sort_" + list.getAppId() + "_" + UserPrefs.loadUser().getUid(), list.sortIndex)
					.commit();
		}

		list.hideSortPanel();
		list.resetSortTitle();
	}
}
