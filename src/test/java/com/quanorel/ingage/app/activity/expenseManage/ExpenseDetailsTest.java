/*
 * Opens the expense detail screen for expense id 31 and checks what it renders from a stubbed
 * detail reply. The open helper registers the reply before building the activity, because the
 * request goes out during setup, and then waits for it. One reply carries a type list so that the
 * numeric type can be named, one has no picture, and one carries a non-zero scode.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.workreport.WorkReportDetailTest;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An expense opened from the expense list: its amount and type are shown, and the creator may act on it. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseDetailsTest {

	static final String DETAIL = "/mobile/expense/detail.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	ExpenseDetails open(String reply) throws Exception {
		server.reply(DETAIL, reply);
		ExpenseDetails details = Robolectric.buildActivity(ExpenseDetails.class, new Intent().putExtra("expenseId", 31L)).setup().get();
		server.await(DETAIL);
		return details;
	}

	@Test
	public void expenseIsShown() throws Exception {
		// expenseType 7 is the id of sub-type Taxi under type Travel in itemList, which the screen
		// shows as "Travel - Taxi".
		ExpenseDetails details = open("{\"scode\":\"0\",\"body\":{\"id\":31,\"money\":\"50\",\"expenseType\":7,\"status\":\"1\",\"createdBy\":\"1001\","
				+ "\"itemList\":[{\"id\":1,\"itemName\":\"Type\",\"entryPropertyName\":\"expense.expenseType\","
				+ "\"values\":[{\"id\":3,\"name\":\"Travel\",\"subTypes\":[{\"id\":\"7\",\"name\":\"Taxi\"}]}]}]}}");

		assertEquals("31", server.request(DETAIL).param("expenseId"));
		// startsWith and endsWith leave room for any text the screen adds around the amount and
		// the type name.
		assertTrue(((TextView) details.findViewById(R.id.eidt_money)).getText().toString().startsWith("50"));
		assertTrue(((TextView) details.findViewById(R.id.textTypeName)).getText().toString().endsWith("Travel - Taxi"));
		// the type row names itself before the type
		assertTrue(WorkReportDetailTest.standsBefore(details.findViewById(R.id.textType), details.findViewById(R.id.textTypeName)));
		// With createdBy 1001, the header's action button is expected to be visible.
		assertEquals(View.VISIBLE, details.findViewById(R.id.header).findViewById(R.id.button).getVisibility());
		Touch.tap(details.findViewById(R.id.back));
		assertTrue(details.isFinishing());
	}

	/** The picture place of an expense without a picture opens nothing and keeps the screen. */
	@Test
	public void thePicturePlaceOfAnExpenseWithoutPictureOpensNothing() throws Exception {
		// An empty itemList and no image data leave the picture view with nothing to open.
		ExpenseDetails details = open("{\"scode\":\"0\",\"body\":{\"id\":31,\"money\":\"50\",\"expenseType\":7,\"status\":\"1\",\"createdBy\":\"1001\",\"itemList\":[]}}");

		details.findViewById(R.id.picture_image).performClick();
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void refusedExpenseClosesTheScreen() throws Exception {
		// A reply with a non-zero scode and an empty body is expected to finish the screen instead
		// of rendering it.
		ExpenseDetails details = open("{\"scode\":\"300001\",\"body\":{}}");

		assertTrue(details.isFinishing());
	}
}
