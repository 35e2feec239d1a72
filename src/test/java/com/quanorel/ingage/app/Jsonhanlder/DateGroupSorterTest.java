/*
 * Parses three activities and checks that buildDateGroups puts a header row before each day's
 * records. The newest day comes first, and each record's toString is its start time in
 * milliseconds.
 */
package com.quanorel.ingage.app.Jsonhanlder;

import static org.junit.Assert.assertEquals;

import com.quanorel.ingage.app.JsonElement.JsonActivities;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateGroupSorterTest {

	/**
	 * clear resets every field, including seconds and milliseconds, so equal day and hour give
	 * equal values in the default time zone.
	 */
	static long at(int day, int hour) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, Calendar.MARCH, day, hour, 0);
		return c.getTimeInMillis();
	}

	@Test
	public void recordsGoUnderOneHeaderPerDayNewestDayFirst() {
		JsonResponseHandler<ArrayList<JsonElement>> handler = new JsonResponseHandler<ArrayList<JsonElement>>(
				JsonActivities.class);
		// Activity 1 starts March 4 at 10:00, activity 2 March 5 at 9:00, and activity 3 March 4
		// at 11:00.
		handler.parseResponse("{\"scode\":\"0\",\"body\":{\"activities\":[{\"id\":1,\"startTime\":" + at(4, 10)
				+ "},{\"id\":2,\"startTime\":" + at(5, 9) + "},{\"id\":3,\"startTime\":" + at(4, 11) + "}]}}");

		ArrayList<JsonElement> rows = new DateGroupSorter().buildDateGroups(handler.getElement());

		ArrayList<String> shown = new ArrayList<String>();
		for (JsonElement row : rows) {
			shown.add((row instanceof JsonElementTitleHref ? "day " : "") + row.toString);
		}
		// March 5 comes first. March 4's header shows 11:00, the latest time that day, while its
		// rows keep input order: 10:00, then 11:00.
		assertEquals(Arrays.asList("day " + at(5, 9), "" + at(5, 9), "day " + at(4, 11), "" + at(4, 10),
				"" + at(4, 11)), shown);
	}
}
