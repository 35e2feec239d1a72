package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarFMCGViewFlowTest {

	CalendarFMCGViewFlow flow(int mode) {
		CalendarFMCGViewFlow flow = new CalendarFMCGViewFlow(Robolectric.buildActivity(Activity.class).get());
		flow.setMode(mode);
		// 31 January 2026: months run 1-12, days from 0.
		flow.setBase(2026, 1, 30);
		return flow;
	}

	@Test
	public void nextMonthPageKeepsTheDayWithinTheMonth() {
		CalendarDay next = flow(CalendarFMCGView.MODE_COLLAPSED).getPageDate(CalendarFMCGViewFlow.CENTER + 1);
		assertEquals(2026, next.year);
		assertEquals(2, next.month);
		assertEquals(27, next.day);
	}

	@Test
	public void weekPagesMoveBySevenDaysAcrossMonths() {
		CalendarDay next = flow(CalendarFMCGView.MODE_EXPANDED).getPageDate(CalendarFMCGViewFlow.CENTER + 1);
		assertEquals(2, next.month);
		assertEquals(6, next.day);
		CalendarDay before = flow(CalendarFMCGView.MODE_EXPANDED).getPageDate(CalendarFMCGViewFlow.CENTER - 5);
		assertEquals(12, before.month);
		assertEquals(2025, before.year);
		assertEquals(26, before.day);
	}
}
