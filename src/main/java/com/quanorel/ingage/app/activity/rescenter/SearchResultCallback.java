/*
 * Merges one page of search results into the AllEntitySearch list and sets the adapter state from
 * how many files came back. A first page replaces the old results and later pages append. When no
 * items are held at all, the no-result layout takes the list's place.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SearchResultCallback extends ResultHandler {
	final AllEntitySearch search;
	SearchResultCallback(AllEntitySearch search, Context context) {
		super(context);
		this.search = search;
	}

	@Override
	protected void onSuccess(JsonElement e) {
		JsonResources r = (JsonResources) e;
		// Page 1 or below starts over, so a refreshed search does not keep old rows.
		if (search.page <= 1) {
			search.titles.clear();
			search.adapter.getItems().clear();
		}
		search.titles.addAll(r.files);
		search.adapter.notifyDataSetChanged();
		search.adapter.setItems(search.titles);
		search.listView.onRefreshComplete();
		// a full page of 20 means more results may follow
		if (r.files.size() >= 20) {
			search.adapter.setState(0);
		} else if (search.adapter.getItems().isEmpty()) {
			search.noResultResultLayout.setVisibility(View.VISIBLE);
			search.listView.setVisibility(View.GONE);
		} else
			search.adapter.setState(2);
		search.searchClick.setVisibility(View.GONE);
	}

	@Override
	protected void onErrorHandled() {
		// For a failed page 3, the counter goes back to 2.
		search.page--;
		search.adapter.setState(4);
	}

}
