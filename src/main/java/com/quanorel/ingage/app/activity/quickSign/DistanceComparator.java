/*
 * Raw Comparator that orders JsonAccount objects by ascending distance; SelectedAccountsCallback
 * uses it to sort accounts nearest first.
 */
package com.quanorel.ingage.app.activity.quickSign;

import com.quanorel.ingage.app.JsonElement.JsonAccount;

import java.util.Comparator;

class DistanceComparator implements Comparator {

	final SelectedAccountsCallback callback;

	DistanceComparator(SelectedAccountsCallback callback) {
		this.callback = callback;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		JsonAccount account1 = (JsonAccount) lhs;
		JsonAccount account2 = (JsonAccount) rhs;
		return compareDistance(account1, account2);
	}

	public int compareDistance(JsonAccount terminal1, JsonAccount terminal2) {
		// Comparing boxed Longs avoids subtraction overflow; distances 120 and 45 give a positive
		// result, so 45 sorts first.
		return Long.valueOf(terminal1.distance).compareTo(Long.valueOf(terminal2.distance));
	}

}
