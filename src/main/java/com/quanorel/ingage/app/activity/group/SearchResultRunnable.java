/*
 * Shows the results of a KeywordSearchTask in GroupList's adapter on the UI thread.
 */
package com.quanorel.ingage.app.activity.group;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class SearchResultRunnable implements Runnable {

	final KeywordSearchTask task;
	final ArrayList<JsonElementTitle> results;

	SearchResultRunnable(final KeywordSearchTask task, final ArrayList<JsonElementTitle> results) {
		this.task = task;
		this.results = results;
	}

	@Override
	public void run() {
		// The results replace the adapter's items but not listItems, so a later blank search can
		// still restore the full list.
		task.groupList.adapter.setItems(results);
		task.groupList.adapter.notifyDataSetChanged();
		// the text may have changed while filtering; search again for the current text
		if (!task.keyword.equals(task.groupList.searchText.getText().toString())) {
			task.groupList.search(task.groupList.searchText.getText().toString());
		}
	}
}
