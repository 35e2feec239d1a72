/*
 * Orders terminals by rank in ascending order, comparing the long values. Elements are cast to
 * JsonTerminal, so sorting anything else throws ClassCastException.
 */
package com.quanorel.ingage.app.FMCG.map;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;

import java.util.Comparator;

class TerminalRankComparator implements Comparator<Object> {

	final MapCircumStore store;

	TerminalRankComparator(MapCircumStore store) {
		this.store = store;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByRank((JsonTerminal) lhs, (JsonTerminal) rhs);
	}

	public int compareByRank(JsonTerminal lhs, JsonTerminal rhs) {
		return Long.valueOf(lhs.rank).compareTo(Long.valueOf(rhs.rank));
	}
}
