/*
 * Orders JsonWorkInventory entries by ascending distance; compare casts both arguments and hands
 * them to compareDistance.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import com.quanorel.ingage.app.JsonElement.JsonWorkInventory;

import java.util.Comparator;

class WorkInventoryDistanceComparator implements Comparator {
	final
	WorkInventoryList	list;

	WorkInventoryDistanceComparator(WorkInventoryList list) {
		this.list = list;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// Passing any other type throws ClassCastException.
		JsonWorkInventory user0 = (JsonWorkInventory) arg0;
		JsonWorkInventory user1 = (JsonWorkInventory) arg1;
		return compareDistance(user0, user1);
	}

	public int compareDistance(JsonWorkInventory user0, JsonWorkInventory user1) {
		// Distances are compared as Long values: 300 against 1200 gives a negative result, so the
		// nearer entry sorts first.
		int flag = Long.valueOf(user0.distance).compareTo(Long.valueOf(user1.distance));
		return flag;
	}
}
