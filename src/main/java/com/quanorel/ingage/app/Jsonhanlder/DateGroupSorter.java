/*
 * Turns a JsonActivities list into a flat list with a JsonElementTitleHref header before each
 * calendar day. Records are sorted by RecordComparator in descending toString order, then each
 * day's run is reversed in place, so days run newest first and records within a day oldest first.
 * Each record's toString() must parse as epoch milliseconds, since isSameDay reads it with
 * Long.valueOf.
 */
package com.quanorel.ingage.app.Jsonhanlder;

import com.quanorel.ingage.app.JsonElement.JsonActivities;
import com.quanorel.ingage.app.JsonElement.JsonRecordNew;
import com.quanorel.ingage.core.ipc.parse.Transformer;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * 对JsonActivities中的消息进行排序
 * 
 */
public class DateGroupSorter implements Transformer {

	@Override
	public Object apply(Object data) {
		return buildDateGroups(data);
	}

	public DateGroupSorter(boolean showHeaders, boolean sortByTitle, boolean groupByLetter) {
	}

	public DateGroupSorter(boolean showHeaders, boolean sortByTitle) {
		this(showHeaders, sortByTitle, true);
	}

	public DateGroupSorter() {
		this(true, true, true);
	}

	public ArrayList<JsonElement> buildDateGroups(Object data) {
		ArrayList<JsonElement> rv = new ArrayList<JsonElement>();
		JsonActivities list = (JsonActivities) data;

		ArrayList<JsonRecordNew> onesData = list.getList();

		if (onesData != null && !onesData.isEmpty()) {
			// 按同一标准对数据进行排序
			Collections.sort(onesData, new RecordComparator(this));
			rv.addAll(onesData);
			int last = rv.size();
			int headerCount = 0;
			String lastSection = "";
			for (int i = 0; i < last; i++) {
				JsonElement t = rv.get(i);
				// Copies toString() into the field so records and headers carry their label the
				// same way.
				t.toString = t.toString();
				String section = t.toString();
				if (i == 0) {
					JsonElement h = new JsonElementTitleHref();
					h.toString = section;
					rv.add(i, h);
					last++;
					i++;
				} else {
					// 按日期分组
					if (!isSameDay(t.toString(), lastSection)) {
						// Reverses the records between the previous header and i by repeatedly
						// moving the one at i - 1 to the next slot after that header. Example: [H,
						// A, B, C] at i = 3 becomes [H, B, A, C].
						for (int k = 0; k < (i - headerCount - 1); k++) {
							JsonElement s = rv.remove(i - 1);
							DebugLog.logError("removed", "" + (i - 1));
							rv.add(headerCount + 1 + k, s);
							DebugLog.logError("insert", "" + (headerCount + k + 1));
						}

						JsonElement section_t = new JsonElementTitleHref();
						section_t.toString = section;
						rv.add(i, section_t);
						// headerCount holds the index of the latest header, not a count.
						headerCount = i;
						last++;
						i++;
					}
				}
				lastSection = section;
			}
			// Reverses the last day's run the same way, since no later header triggers it.
			for (int i = 0; i < rv.size() - headerCount - 1; i++) {
				DebugLog.logError("removed", "" + (rv.size() - 1));
				JsonElement t = rv.remove(rv.size() - 1);
				DebugLog.logError("insert", "" + (headerCount + i + 1));
				rv.add(headerCount + i + 1, t);
			}

			rv = new ArrayList<JsonElement>(rv);
		}

		return rv;
	}

	/**
	 * 判断两个时间是否为同一天
	 */
	public static boolean isSameDay(String t1, String t2) {
		// Long.valueOf throws NumberFormatException on a non-numeric string; the day comparison
		// uses the default time zone through Date's year, month and day getters.
		Date d1 = new Date(Long.valueOf(t1));
		Date d2 = new Date(Long.valueOf(t2));
		boolean b = false;
		if (d1.getYear() == d2.getYear() && d1.getMonth() == d2.getMonth() && d1.getDate() == d2.getDate()) {
			b = true;
		}

		return b;
	}
}
