/*
 * Handles one page of the nearby-accounts query for QuickSignSelected. When scode is "0", it
 * computes each account's straight-line distance from the selected location, sorts the page
 * nearest first and appends it to the adapter items. It then ends the pull-to-refresh and sets the
 * adapter state from the page size. Any other code shows a toast looked up by that code, and
 * errors are swallowed.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Collections;

class SelectedAccountsCallback extends ResultHandler {

	final QuickSignSelected selected;

	SelectedAccountsCallback(QuickSignSelected selected, Context context) {
		super(context);
		this.selected = selected;
	}

	@Override
	protected void handleError(JsonElement result) {
		onErrorHandled();
	}

	@Override
	protected void onErrorHandled() {
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonAccounts accounts = (JsonAccounts) result;
		// allAccounts is replaced before the scode check, even when scode is not "0".
		selected.allAccounts = accounts.accounts;
		if (accounts.scode.equals("0")) {
			// Only page 1 clears the existing items; every other page appends.
			if (selected.page == 1) {
				selected.adapterItems.clear();
			}
			// 设置距离
			if (selected.location != null) {
				// The location is stored in micro-degrees; dividing by 1E6 gives degrees back, so
				// 31230456 becomes 31.230456.
				LatLng mapPoint = new LatLng(((double) selected.location.latitude) / 1E6,
						((double) selected.location.longitude) / 1E6);
				for (JsonAccount terminal : selected.allAccounts) {
					Log.e("terminal.latitude", "" + terminal.latitude);
					Log.e("terminal.longitude", "" + terminal.longitude);
					// Distance in meters, truncated to int; without a selected location, the
					// parsed distance values are what the sort uses.
					terminal.distance = (int) AMapUtils.calculateLineDistance(mapPoint, new LatLng(terminal.latitude,
							terminal.longitude));
				}
			}
			// Only this page is sorted, so across pages the list is not ordered by distance
			// overall.
			Collections.sort(selected.allAccounts, new DistanceComparator(this));

			selected.adapterItems.addAll(selected.allAccounts);
			selected.listView.onRefreshComplete();
			selected.adapter.updateState(true);
			// A full page of 20 sets state 0, which lets LoadMoreScrollListener fetch more; an
			// empty page sets 3 and a short page sets 2.
			if (selected.allAccounts.size() >= 20) {
				selected.adapter.setState(0);
			} else {
				if (selected.allAccounts.isEmpty()) {
					selected.adapter.setState(3);
				} else {
					selected.adapter.setState(2);
				}
			}
		} else {
			LabelUtils.makeLabelToast(selected, StringResources.getStringByName(getContext(), accounts.scode),
					Toast.LENGTH_SHORT).show();
		}
	}
}
