/*
 * Checks how CalendarFMCGViewFlow pages away from 31 January 2026: a collapsed page is a month and
 * an expanded page is a week. page builds a new flow on each call, jumps offset pages without
 * animation and reads the date selected on the page then showing.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarFMCGViewFlowTest {

	/** The date of the page offset pages from the one showing 31 January 2026 (months 1-12, days from 0). */
	CalendarDay page(int mode, int offset) {
		CalendarFMCGViewFlow flow = new CalendarFMCGViewFlow(Robolectric.buildActivity(Activity.class).get());
		flow.setDate(2026, 1, 30, mode);
		flow.setCurrentItem(flow.getCurrentItem() + offset, false);
		return ((CalendarFMCGView) flow.getSelectedView()).getSelectedDate();
	}

	@Test
	public void nextMonthPageKeepsTheDayWithinTheMonth() {
		// February 2026 has 28 days, so the 31st cannot carry over; the day is held at the month's
		// last day, index 27.
		CalendarDay next = page(CalendarFMCGView.MODE_COLLAPSED, 1);
		assertEquals(2026, next.year);
		assertEquals(2, next.month);
		assertEquals(27, next.day);
	}

	@Test
	public void weekPagesMoveBySevenDaysAcrossMonths() {
		// One week on, 31 January plus 7 days is 7 February, index 6. Five weeks back is 35 days
		// earlier, 27 December 2025, index 26.
		CalendarDay next = page(CalendarFMCGView.MODE_EXPANDED, 1);
		assertEquals(2, next.month);
		assertEquals(6, next.day);
		CalendarDay before = page(CalendarFMCGView.MODE_EXPANDED, -5);
		assertEquals(12, before.month);
		assertEquals(2025, before.year);
		assertEquals(26, before.day);
	}
}
