package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

/** A weekly visit plan, created from visit work: the chosen store, frequency and weekday are saved for me. */
@RunWith(RobolectricTestRunner.class)
public class VisitPlanCreateTest {

	static final String SAVE = "/mobile/visitPlan/save-visit-plan.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void weeklyPlanIsSaved() throws Exception {
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{}}");
		VisitPlanCreate create = Robolectric.buildActivity(VisitPlanCreate.class, new Intent().putExtra("time", System.currentTimeMillis())).setup().get();

		create.findViewById(R.id.terminal).performClick();
		Intent choose = shadowOf(create).getNextStartedActivity();
		assertEquals(TerminalSelected.class.getName(), choose.getComponent().getClassName());
		JsonTerminal store = new JsonTerminal();
		store.id = 42;
		store.name = "Corner Shop";
		store.isSelected = true;
		ArrayList<JsonTerminal> stores = new ArrayList<JsonTerminal>();
		stores.add(store);
		shadowOf(create).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("terminalList", stores));

		create.findViewById(R.id.visit_frequency).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		((ViewGroup) create.findViewById(R.id.week_choose)).getChildAt(0).performClick();
		create.findViewById(R.id.confirm).performClick();
		server.await(SAVE);

		assertEquals("1001", server.request(SAVE).param("responsibleId"));
		assertEquals("42", server.request(SAVE).param("terminalIds"));
		assertEquals("2", server.request(SAVE).param("frequency"));
		assertEquals("1", server.request(SAVE).param("rules"));
		assertTrue(create.isFinishing());
	}

	@Test
	public void byDateShowsTheCalendarWithoutTheMonthGrid() {
		VisitPlanCreate create = Robolectric.buildActivity(VisitPlanCreate.class, new Intent().putExtra("time", System.currentTimeMillis())).setup().get();

		assertTrue(create.findViewById(R.id.day_choose).isShown());
		assertFalse(create.findViewById(R.id.month_choose).isShown());
		create.findViewById(R.id.visit_frequency).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
		assertTrue(create.findViewById(R.id.month_choose).isShown());
	}

	static final String COUNT = "/mobile/visitPlan/visit-count-by-day.action";

	@Test
	public void decembersVisitCountsAreAskedForItsWholeGrid() throws Exception {
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) == Calendar.DECEMBER ? 1 : 0);
		int lead = firstWeekday(year, Calendar.DECEMBER);
		// Visits on the next December 15 and on the grid's last cell, January 11 - lead.
		server.reply(COUNT, "{\"scode\":\"0\",\"body\":{\"" + year + "/12/15\":1,\"" + (year + 1) + "/1/" + (11 - lead) + "\":1}}");
		VisitPlanCreate create = Robolectric.buildActivity(VisitPlanCreate.class, new Intent().putExtra("time", System.currentTimeMillis())).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

		// Pages forward to the next December with the month arrow.
		int ahead = create.today.get(Calendar.MONTH) == Calendar.DECEMBER ? 12 : Calendar.DECEMBER - create.today.get(Calendar.MONTH);
		for (int i = 0; i < ahead; i++) {
			Touch.tap(create.findViewById(R.id.right));
		}

		// The grid runs from the Sunday on or before December 1 for 42 days, into January.
		assertEquals(Calendar.DECEMBER, create.today.get(Calendar.MONTH));
		Calendar cell = Calendar.getInstance();
		cell.set(create.today.get(Calendar.YEAR), Calendar.DECEMBER, 1);
		cell.add(Calendar.DAY_OF_MONTH, 1 - cell.get(Calendar.DAY_OF_WEEK));
		String first = DateFormatUtils.formatShortYmd(cell.getTimeInMillis());
		cell.add(Calendar.DAY_OF_MONTH, 41);
		// The pages' requests may arrive in any order: the one that starts on the first cell.
		server.await(() -> asked(first) != null);
		assertNotNull(asked(first));
		assertEquals(DateFormatUtils.formatShortYmd(cell.getTimeInMillis()), asked(first).param("endDate"));

		// Both days get their dot, the January one on the grid's last cell.
		View month = create.daySelect.getMonthView();
		server.await(() -> dots(month).size() == 2);
		assertEquals(Arrays.asList(lead + 14, 41), dots(month));
	}

	@Test
	public void januarysGridLeadsWithDecembersLastDays() throws Exception {
		Calendar now = Calendar.getInstance();
		// The next January that has grey days before its first (not one that starts on a Sunday).
		int year = now.get(Calendar.YEAR) + (firstWeekday(now.get(Calendar.YEAR) + 1, Calendar.JANUARY) == 0 ? 2 : 1);
		int lead = firstWeekday(year, Calendar.JANUARY);
		// A visit on the next December 31, shown before January 1.
		server.reply(COUNT, "{\"scode\":\"0\",\"body\":{\"" + (year - 1) + "/12/31\":1}}");
		VisitPlanCreate create = Robolectric.buildActivity(VisitPlanCreate.class, new Intent().putExtra("time", System.currentTimeMillis())).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

		for (int i = 12 * (year - now.get(Calendar.YEAR)) - now.get(Calendar.MONTH); i > 0; i--) {
			Touch.tap(create.findViewById(R.id.right));
		}

		// The grey days before January 1 count down from December 31, and that one has its dot.
		View month = create.daySelect.getMonthView();
		assertEquals(Calendar.JANUARY, create.today.get(Calendar.MONTH));
		assertEquals(String.valueOf(32 - lead), drawnDays(month).get(0));
		server.await(() -> !dots(month).isEmpty());
		assertEquals(Arrays.asList(lead - 1), dots(month));
	}

	/** Fails before the fix only when run on a 29th, 30th or 31st, when paging skipped shorter months. */
	@Test
	public void eachMonthPagedToIsTheMonthNamed() {
		VisitPlanCreate create = Robolectric.buildActivity(VisitPlanCreate.class, new Intent().putExtra("time", System.currentTimeMillis())).setup().get();
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		for (int i = 0; i < 12; i++) {
			Touch.tap(create.findViewById(R.id.right));
			month.add(Calendar.MONTH, 1);
			assertEquals(DateFormatUtils.formatYearMonth(month.getTimeInMillis()), ((TextView) create.findViewById(R.id.month_text)).getText().toString());
		}
	}

	@Test
	public void aTappedDayIsReportedOnce() {
		VisitPlanCreate create = Robolectric.buildActivity(VisitPlanCreate.class, new Intent().putExtra("time", System.currentTimeMillis())).setup().get();
		final int[] reports = {0};
		create.daySelect.setDaySelectListener(date -> reports[0]++);

		// Taps today's cell (the first day that can be picked) while the pager holds this month and
		// the months beside it.
		View month = create.daySelect.viewPager.findViewById(create.daySelect.viewPager.getCurrentItem());
		Calendar now = Calendar.getInstance();
		int cell = 7 + firstWeekday(now.get(Calendar.YEAR), now.get(Calendar.MONTH)) + now.get(Calendar.DAY_OF_MONTH) - 1;
		int width = month.getWidth() / 7;
		int[] at = new int[2];
		month.getLocationInWindow(at);
		float x = at[0] + width * (cell % 7 + 0.5f);
		float y = at[1] + width * 2 / 3 * (cell / 7 + 0.5f);
		long time = SystemClock.uptimeMillis();
		month.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		month.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));

		assertEquals(1, create.daySelect.getSelectedDates().size());
		assertEquals(1, reports[0]);
	}

	/** The visit-count request for the grid that starts on startDate, or null. */
	StubServer.Call asked(String startDate) {
		for (StubServer.Call call : server.requests()) {
			if (COUNT.equals(call.path) && startDate.equals(call.param("startDate"))) {
				return call;
			}
		}
		return null;
	}

	/** The weekday (0 = Sunday) of the first of the month, the number of grey days leading its grid. */
	static int firstWeekday(int year, int month) {
		Calendar first = Calendar.getInstance();
		first.set(year, month, 1);
		return first.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** The 42 day labels the month grid draws, after its 7 weekday titles. */
	static List<String> drawnDays(View month) {
		Canvas canvas = new Canvas();
		month.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		List<String> days = new ArrayList<String>();
		for (int i = 7; i < drawn.getTextHistoryCount(); i++) {
			days.add(drawn.getDrawnTextEvent(i).text);
		}
		return days;
	}

	/** The grid cells (0-41) the month draws a visit dot under. */
	static List<Integer> dots(View month) {
		Canvas canvas = new Canvas();
		month.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		int width = month.getWidth() / 7;
		List<Integer> cells = new ArrayList<Integer>();
		for (int i = 0; i < drawn.getOvalPaintHistoryCount(); i++) {
			int row = (int) (drawn.getDrawnOval(i).oval.bottom - 1) / (width * 2 / 3);
			cells.add((row - 1) * 7 + (int) drawn.getDrawnOval(i).oval.centerX() / width);
		}
		return cells;
	}
}
