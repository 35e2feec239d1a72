/*
 * One test builds ExpenseAccountCreate with "items" true and waits for the open-create reply
 * listing one month. It clicks the first clickable view in generalContainer to start the month
 * chooser and feeds back a JsonSelectItem naming that month. It then checks that the month's
 * expenses are fetched and held, deletes one through the expense rows, and confirms so that only
 * the remaining id is saved. clickable searches the view tree depth-first for the first shown view
 * with a click listener, skipping confirm.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reimbursement, from the expense accounts list: picking a month attaches its expenses, one can be taken off again, and the claim is saved with the rest. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseAccountCreateTest {

	static final String OPEN = "/mobile/expenseaccount/open-create.action";
	static final String MONTH = "/mobile/expense/my-expenses.action";
	static final String SAVE = "/mobile/expenseaccount/save.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Pre-order search: a shown parent with its own listener wins over its children, hidden views
	 * are passed over, and null comes back when nothing qualifies. Skipping R.id.confirm keeps the
	 * save button from being returned.
	 */
	static View clickable(View view) {
		if (view.isShown() && shadowOf(view).getOnClickListener() != null && view.getId() != R.id.confirm) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = clickable(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void claimIsSavedWithTheMonthsExpenses() throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[],\"monthExpenses\":[{\"month\":\"2023-11\",\"count\":\"2\",\"money\":\"150\"}]}}");
		server.reply(MONTH, "{\"scode\":\"0\",\"body\":{\"expenses\":[{\"id\":31,\"money\":50,\"expenseType\":\"7\",\"hasImage\":\"0\"},{\"id\":32,\"money\":100,\"expenseType\":\"7\",\"hasImage\":\"0\"}]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{}}");

		ExpenseAccountCreate create = Robolectric.buildActivity(ExpenseAccountCreate.class, new Intent().putExtra("items", true)).setup().get();
		server.await(OPEN);
		View month = clickable(create.generalContainer);
		assertNotNull(month);
		month.performClick();
		Intent choose = shadowOf(create).getNextStartedActivity();
		JsonSelectItem november = new JsonSelectItem();
		// The id is 0; the name "2023-11" is what must be sent as expenseMonth.
		november.setSelectItemId(0);
		november.setSelectItemName("2023-11");
		shadowOf(create).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("object", november));
		server.await(MONTH);

		assertEquals("2023-11", server.request(MONTH).param("expenseMonth"));
		// Both expenses from the month reply, ids 31 and 32, are attached.
		assertEquals(2, create.expenses.size());
		// the expense rows offer "Delete", which takes an expense off the claim
		Touch.tap(create, "Expense items");
		// Only id 32 is left afterwards, so the tapped Delete removed id 31 and the count drops
		// from 2 to 1.
		Touch.tap(create, "Delete");
		assertEquals(1, create.expenses.size());

		create.findViewById(R.id.confirm).performClick();
		server.await(SAVE);

		// The remaining expense ids are sent under the paramMap['expenseIds'] key.
		assertEquals("32", server.request(SAVE).param("paramMap['expenseIds']"));
	}
}
