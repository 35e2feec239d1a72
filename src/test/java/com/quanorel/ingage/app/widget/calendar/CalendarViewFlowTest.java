package com.quanorel.ingage.app.widget.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewFlowTest {

	/** The schedule's week calendar: each page draws one week, and the next page is seven days on. */
	@Test
	public void weekPagesShowOneWeekAndMoveBySevenDays() {
		CalendarViewFlow flow = new CalendarViewFlow(Robolectric.buildActivity(Activity.class).get());
		flow.setDate(2026, 1, 30, CalendarView.MODE_COLLAPSED);
		flow.setCurrentItem(flow.getCurrentItem() + 1, false);
		CalendarView page = (CalendarView) flow.getSelectedView();

		assertEquals(CalendarView.MODE_EXPANDED, page.displayMode);
		assertEquals(2, page.month);
		assertEquals(6, page.selectedDay);
	}
}
