/*
 * Applies a filter chosen in IosFilterLayout. The id is saved at once under the key
 * "filter_<appId>_<uid>", so app 5 and user 9 give "filter_5_9". The list is then emptied and
 * reloaded, and the label shows the chosen filter's name.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.core.application.AppContext;

class FilterSelectListener implements IosFilterLayout.OnItemSelectListener {
	final OpportunityList list;

	final TextView label;

	FilterSelectListener(OpportunityList list, TextView label) {
		this.list = list;
		this.label = label;
	}

	@Override
	public void onItemSelected(long id) {

		// 立即进行缓存数据
		AppContext.getInstance().getPreferences().edit()
				.putLong("filter_" + list.getAppId() + "_" + UserPrefs.loadUser().getUid(), id)
				.commit();

		list.findViewById(R.id.top_sort_and_screen).setVisibility(View.VISIBLE);
		// Rows are cleared and the adapter notified before refreshList, so stale rows are not
		// shown while the reload runs.
		list.items.clear();
		list.listAdapter.notifyDataSetChanged();
		// filterId is set before refreshList is called.
		list.filterId = id;
		list.refreshList();

		// The label takes the name of the filter whose id matches; if none matches, it keeps its
		// old text.
		for (int i = 0; i < list.smartView.filters.size(); i++) {
			if (list.filterId == list.smartView.filters.get(i).id) {
				label.setText(list.smartView.filters.get(i).name);
			}
		}

	}
}
