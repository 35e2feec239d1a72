/*
 * Checks the expense module's entry screen. With both create flags set in the shared preferences,
 * the records and claims entries must be laid out, each click must start its own list activity,
 * and the back button in the title bar must finish the screen.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.workreport.WorkReportDetailTest;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The expense module's entry screen: both entries are shown and open their lists. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void recordsAndClaimsEntriesAreShownAndOpenTheirLists() throws Exception {
		// The flags are committed under keys prefixed with 1001 before the activity is built, so
		// its setup can already read them.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001expense" + JsonMenuItem.CREATEABLE, true)
				.putBoolean("1001expenseAccount" + JsonMenuItem.CREATEABLE, true).commit();
		Expense expense = Robolectric.buildActivity(Expense.class).setup().get();
		View records = expense.findViewById(R.id.record_layout);
		View claims = expense.findViewById(R.id.account_layout);

		// A height above zero shows that both entries were laid out and not hidden.
		assertTrue(records.getHeight() > 0 && claims.getHeight() > 0);
		records.performClick();
		assertEquals(ExpenseRecord.class.getName(), shadowOf(expense).getNextStartedActivity().getComponent().getClassName());
		// getNextStartedActivity hands out started intents one at a time, so each click is checked
		// right after it.
		claims.performClick();
		assertEquals(ExpenseAccountList.class.getName(), shadowOf(expense).getNextStartedActivity().getComponent().getClassName());
		// back stands in the title bar over the entries and closes the screen
		View back = expense.findViewById(R.id.back_button);
		assertTrue(WorkReportDetailTest.standsBefore(back, records));
		Touch.tap(back);
		assertTrue(expense.isFinishing());
	}
}
