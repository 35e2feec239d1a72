/*
 * Drives the expense create form against stubbed open-create and save endpoints. The open helper
 * starts the screen and waits for the open-create reply, whose item list supplies the types that a
 * picked name is mapped back to. Tests pick a type by feeding a picker result straight to the
 * form, type an amount and submit, then check the save request's paramMap fields and whether the
 * form finishes. Other tests cover refusing a form with no type, the picker's back button, and
 * clearing a picked location.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.workreport.WorkReportDetailTest;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Creating an expense from my expense records: the chosen type's id and the amount are saved. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseCreateTest {

	static final String OPEN = "/mobile/expense/open-create.action";
	static final String SAVE = "/mobile/expense/save.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// One type, Travel with id 3, holds one sub-type, Taxi with id "7", so a picked
		// "Travel-Taxi" must be saved as "7".
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Type\",\"entryPropertyName\":\"expense.expenseType\","
				+ "\"values\":[{\"id\":3,\"name\":\"Travel\",\"icon\":\"chailv.png\",\"subTypes\":[{\"id\":\"7\",\"name\":\"Taxi\"}]}]}]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{}}");
	}

	/**
	 * Waiting for open-create matters because the type list has to be loaded before a picked name
	 * can be turned into an id.
	 */
	ExpenseCreate open() throws Exception {
		Intent intent = new Intent().putExtra("from_high_sea", false);
		ExpenseCreate create = Robolectric.buildActivity(ExpenseCreate.class, intent).setup().get();
		server.await(OPEN);
		return create;
	}

	@Test
	public void expenseIsSavedWithTheChosenTypeAndAmount() throws Exception {
		ExpenseCreate create = open();
		create.findViewById(R.id.layout_type).performClick();
		Intent types = shadowOf(create).getNextStartedActivity();
		assertEquals(ExpenseSubTypes.class.getName(), types.getComponent().getClassName());
		// Only the picked name comes back from the picker; the form maps "Travel-Taxi" to sub-type
		// id "7" using the open-create list.
		shadowOf(create).receiveResult(types, Activity.RESULT_OK, new Intent().putExtra("name", "Travel-Taxi"));
		((EditText) create.findViewById(R.id.edit_money)).setText("50");

		create.findViewById(R.id.confirm).performClick();
		server.await(SAVE);

		assertEquals("7", server.request(SAVE).param("paramMap['expenseType']"));
		assertEquals("50", server.request(SAVE).param("paramMap['money']"));
		// The plain confirm finishes the form with RESULT_OK, unlike the save-and-add-another path
		// tested below.
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
	}

	@Test
	public void theTypePickerHasItsBackOverTheTypes() throws Exception {
		ExpenseCreate create = open();
		create.findViewById(R.id.layout_type).performClick();
		ExpenseSubTypes types = Robolectric.buildActivity(ExpenseSubTypes.class, shadowOf(create).getNextStartedActivity()).setup().get();

		View back = types.findViewById(R.id.back_button);
		assertTrue(WorkReportDetailTest.standsBefore(back, Touch.text(types, "Taxi")));
		Touch.tap(back);
		assertTrue(types.isFinishing());
	}

	@Test
	public void expenseWithoutTypeIsRefused() throws Exception {
		ExpenseCreate create = open();
		((EditText) create.findViewById(R.id.edit_money)).setText("50");

		create.findViewById(R.id.confirm).performClick();
		server.await(SAVE);

		// With no type chosen the form is expected to send nothing, so no SAVE request is recorded
		// and the form stays open.
		assertNull(server.request(SAVE));
		assertTrue(!create.isFinishing());
	}

	@Test
	public void saveRecordNextSavesAndKeepsTheFormOpen() throws Exception {
		ExpenseCreate create = open();
		create.findViewById(R.id.layout_type).performClick();
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("name", "Travel-Taxi"));
		((EditText) create.findViewById(R.id.edit_money)).setText("50");

		Touch.tap(create, "Save and add another");
		server.await(SAVE);

		assertEquals("50", server.request(SAVE).param("paramMap['money']"));
		// Save and add another still posts the amount but leaves the form open for the next
		// record.
		assertFalse(create.isFinishing());
	}

	@Test
	public void aPickedPlaceIsClearedByItsCrossAndCancelCloses() throws Exception {
		ExpenseCreate create = open();
		Touch.tap(create, "Add a location");
		JsonLocation office = new JsonLocation("9", "Acme office", "1 Main St", 0, 0, "");
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("location", office));
		// The location result reaches the form through the main looper, so the looper is idled
		// before the name is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Touch.text(create, "Acme office").isShown());

		Touch.tap(create.findViewById(R.id.delete_the_location));
		// The cross must clear the form's location field, not just hide the row that shows it.
		assertNull(create.location);
		Touch.tap(create, "Cancel");
		assertTrue(create.isFinishing());
	}
}
