package com.quanorel.ingage.app.widget.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewFlowTest {

	/** The schedule's week calendar: each page draws one week, and the next page is seven days on. */
	@Test
	public void weekPagesShowOneWeekAndMoveBySevenDays() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CalendarViewFlow flow = new CalendarViewFlow(activity);
		activity.setContentView(flow);
		flow.setDate(2026, 1, 30, CalendarView.MODE_COLLAPSED);
		flow.setCurrentItem(flow.getCurrentItem() + 1, false);
		CalendarView page = (CalendarView) flow.getSelectedView();

		assertEquals(CalendarView.MODE_EXPANDED, page.displayMode);
		assertEquals(2, page.month);
		assertEquals(6, page.selectedDay);
		// The pager is as tall as the week the page draws.
		for (int pass = 0; pass < 2; pass++) { // the pager adds its pages during the first pass
			flow.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
		}
		assertEquals(page.cellHeight * 2 + page.cellHeight / 3, flow.getMeasuredHeight());
	}
}
