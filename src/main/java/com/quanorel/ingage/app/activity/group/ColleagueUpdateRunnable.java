/*
 * Applies the sections computed by ColleagueFilterRunnable to the group screen on the UI thread.
 * It swaps in the member titles and the letter index, clears the search, and ends the refresh.
 */
package com.quanorel.ingage.app.activity.group;

import com.quanorel.ingage.app.activity.colleague.ColleagueDbHelper;
import com.quanorel.ingage.core.widget.ManualListView;

class ColleagueUpdateRunnable implements Runnable {

	final ColleagueFilterRunnable filter;
	final ColleagueDbHelper.ColleagueSections selection;

	ColleagueUpdateRunnable(final ColleagueFilterRunnable filter,
			final ColleagueDbHelper.ColleagueSections selection) {
		this.filter = filter;
		this.selection = selection;
	}

	@Override
	public void run() {
		filter.handler.group.memberItems = selection.titles;
		filter.handler.group.memberAdapter
				.setItems(filter.handler.group.memberItems);
		// Clearing the search makes the new full member list visible rather than a filtered view
		// of the old one.
		filter.handler.group.searchText.setText("");
		filter.handler.group.membersList.letterPositions = selection.indexMap;
		filter.handler.group.memberAdapter
				.setState(2);
		((ManualListView) filter.handler.group.membersList.getListView()).onRefreshComplete();
		// State 2 is set first and is replaced by 3 only when the member list came back empty.
		if (filter.handler.group.memberItems.isEmpty()) {
			filter.handler.group.memberAdapter
					.setState(3);
		}
	}
}
