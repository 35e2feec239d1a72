/*
 * Checks the expense claim list screen against a stubbed, signed-in server. Each test has the
 * smart-view request answered with a single view, stubs the claim search reply, builds the
 * activity and waits for the search before reading the first entry's items or list view. One test
 * follows a claim from the reply to the model, including its creator resolved through the reply's
 * users map. The other checks how a numeric approval status is shown in the row.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import com.quanorel.ingage.app.JsonElement.JsonExpenseAccount;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Expense accounts (reimbursement claims), opened from the expense screen: the first page is listed. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseAccountListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/expenseaccount/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// The list's views come from this reply, so it is stubbed before any test builds the
		// activity; one view with count 1 and no conditions is enough.
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":5,\"name\":\"Mine\",\"count\":1,\"conditions\":\"[]\"}],\"items\":[]}}");
	}

	@Test
	public void firstPageOfClaimsIsListed() throws Exception {
		// createdBy 1001 is looked up in the users map of the same reply, which is why
		// getCreatedBy().name reads "Demo" below.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"count\":1,\"users\":{\"1001\":{\"id\":1001,\"name\":\"Demo\"}},"
				+ "\"expenseaccounts\":[{\"id\":81,\"title\":\"Trip to Beijing\",\"money\":\"150\",\"status\":1,\"createdBy\":1001}],"
				+ "\"statusList\":[{\"selectItemId\":1,\"selectItemName\":\"Draft\"}]}}");

		ExpenseAccountList list = Robolectric.buildActivity(ExpenseAccountList.class).setup().get();
		server.await(LIST);

		assertEquals("1", server.request(LIST).param("page"));
		assertEquals(1, list.entries.get(0).items.size());
		JsonExpenseAccount claim = (JsonExpenseAccount) list.entries.get(0).items.get(0);
		assertEquals("Trip to Beijing", claim.getTitle());
		assertEquals("Demo", claim.getCreatedBy().name);
	}

	@Test
	public void approvalStatusIsASmallBadge() throws Exception {
		// approvalStatus "2" is expected to be shown with the rejected label.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"count\":1,\"expenseaccounts\":[{\"id\":81,\"title\":\"Trip\",\"approvalStatus\":\"2\"}]}}");

		ExpenseAccountList list = Robolectric.buildActivity(ExpenseAccountList.class).setup().get();
		server.await(LIST);

		TextView status = (TextView) list.entries.get(0).listView.findViewById(R.id.status);
		assertEquals(LabelUtils.getLabelFromApp(R.string.approval_has_rejected), status.getText().toString());
		// A status narrower than half the row shows it is a small badge and not a stretched field.
		assertTrue(status.getWidth() < list.entries.get(0).listView.getWidth() / 2);
	}
}
