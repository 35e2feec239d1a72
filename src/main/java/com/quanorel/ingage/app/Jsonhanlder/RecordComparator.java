/*
 * Orders JsonRecordNew records by toString() in descending string order, since it compares the
 * second argument against the first; DateGroupSorter sorts with it before grouping by day.
 */
package com.quanorel.ingage.app.Jsonhanlder;

import com.quanorel.ingage.app.JsonElement.JsonRecordNew;

import java.util.Comparator;

class RecordComparator implements Comparator<JsonRecordNew> {

	final DateGroupSorter sorter;

	RecordComparator(DateGroupSorter sorter) {
		this.sorter = sorter;
	}

	@Override
	public int compare(JsonRecordNew lhs, JsonRecordNew rhs) {
		return compareRecords(lhs, rhs);
	}

	public int compareRecords(JsonRecordNew jrn, JsonRecordNew another) {
		return another.toString().compareTo(jrn.toString());
	}
}
