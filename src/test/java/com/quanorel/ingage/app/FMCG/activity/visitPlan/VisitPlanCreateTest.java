package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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

	@Test
	public void decembersVisitCountsAreAskedForItsWholeGrid() throws Exception {
		String count = "/mobile/visitPlan/visit-count-by-day.action";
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
		server.await(() -> server.request(count) != null && first.equals(server.request(count).param("startDate")));
		assertEquals(first, server.request(count).param("startDate"));
		assertEquals(DateFormatUtils.formatShortYmd(cell.getTimeInMillis()), server.request(count).param("endDate"));
	}
}
