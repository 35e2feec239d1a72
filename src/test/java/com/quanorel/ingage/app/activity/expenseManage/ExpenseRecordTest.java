/*
 * Checks the expense record list against stubbed smart-view and search replies. The first smart
 * view's id is sent as the search filter with page 1. The reply's expenses land in the first
 * entry's items, and its monthExpenses land in the activity's month totals. A row is then built
 * straight from the adapter to check its markers, and the add button is checked to start the
 * create screen.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;


import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.JsonElement.JsonExpense;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My expense records: the first page is fetched under the chosen view and listed with its month totals; the add button opens the create screen. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseRecordTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/expense/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void expensesAreListedUnderTheirMonth() throws Exception {
		// The single view has id 9, which is why the search's filter parameter must read "9".
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":9,\"name\":\"My expenses\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		// The two expenses differ in hasImage and status, so the row built for the first one, with
		// hasImage "1" and status "2", must show both the picture marker and the arrow.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"monthExpenses\":[{\"month\":\"2023-11\",\"count\":\"2\",\"money\":\"150\"}],"
				+ "\"expenses\":[{\"id\":31,\"expenseTypeName\":\"Taxi\",\"money\":50,\"occurrenceDate\":1700049600000,\"status\":\"2\",\"hasImage\":\"1\"},"
				+ "{\"id\":32,\"expenseTypeName\":\"Hotel\",\"money\":100,\"occurrenceDate\":1700049600000,\"status\":\"1\",\"hasImage\":\"0\"}]}}");

		ExpenseRecord record = Robolectric.buildActivity(ExpenseRecord.class).setup().get();
		server.await(LIST);

		assertEquals("9", server.request(LIST).param("filter"));
		assertEquals("1", server.request(LIST).param("page"));
		assertEquals(2, record.entries.get(0).items.size());
		assertEquals(31, ((JsonExpense) record.entries.get(0).items.get(0)).id);
		assertEquals("2023-11", record.monthExpenses.get(0).month);
		// an expense with pictures shows the picture marker, and one of status 2 the arrow
		View row = record.entries.get(0).adapter.getView(0, null, record.entries.get(0).listView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.picture_image).getVisibility());
		assertNotNull(((ImageView) row.findViewById(R.id.picture_image)).getDrawable());
		assertNotNull(((ImageView) row.findViewById(R.id.image_right)).getDrawable());
		// the add button opens the expense create screen
		record.findViewById(R.id.button).performClick();
		assertEquals(ExpenseCreate.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
	}
}
