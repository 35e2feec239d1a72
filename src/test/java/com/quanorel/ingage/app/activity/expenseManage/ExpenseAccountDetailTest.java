/*
 * Tests build ExpenseAccountDetail with an "id" extra of 81 and stub the detail and my-expenses
 * replies. The detail request, and the expenses request where it is awaited, carry
 * expenseAccountId 81. Cases cover a claim awaiting the signed-in user's approval (expenses
 * listed, approval bar at the screen's foot, dark tab bar, status opening ApprovalProcess) and a
 * German-locale amount. They also cover the more button on a relieve-only claim, switching tabs
 * before expenses load, and editing in ModifyAccount with and without loaded expenses.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account_all.ModifyAccount;
import com.quanorel.ingage.app.activity.approval.ApprovalProcess;
import com.quanorel.ingage.app.activity.workreport.WorkReportDetailTest;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A claim opened from the expense accounts list: its expenses are loaded, and its current approver gets the approval buttons. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseAccountDetailTest {

	static final String DETAIL = "/mobile/expenseaccount/detail.action";
	static final String EXPENSES = "/mobile/expense/my-expenses.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void claimWaitingForMeShowsItsExpensesAndApprovalButtons() throws Exception {
		// currentApproval is user 1001, taken here as the signed-in user, and approvalStatus 1
		// with showApprovalStatus true gives the claim a status label.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":81,\"currentApproval\":\"1001\",\"showApprovalStatus\":true,\"approvalStatus\":1,\"itemList\":[],\"processList\":{\"apply\":{\"id\":1}}}}");
		server.reply(EXPENSES, "{\"scode\":\"0\",\"body\":{\"expenses\":[{\"id\":31,\"money\":50,\"expenseType\":\"7\"},{\"id\":32,\"money\":100,\"expenseType\":\"7\"}],"
				+ "\"expenseTypes\":[{\"id\":3,\"name\":\"Travel\",\"subTypes\":[{\"id\":\"7\",\"name\":\"Taxi\"}]}]}}");

		ExpenseAccountDetail detail = Robolectric.buildActivity(ExpenseAccountDetail.class, new Intent().putExtra("id", 81L)).setup().get();
		server.await(DETAIL);
		server.await(EXPENSES);

		assertEquals("81", server.request(DETAIL).param("expenseAccountId"));
		assertEquals("81", server.request(EXPENSES).param("expenseAccountId"));
		// Both expenses from the reply are held by the expense list.
		assertEquals(2, detail.expenseList.expenses.size());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.expense_list).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.approval_button_layout).getVisibility());
		// the agree / reject bar stands at the foot of the screen, under the scrolling claim
		View bar = detail.findViewById(R.id.approval_button_layout);
		int[] at = new int[2];
		bar.getLocationInWindow(at);
		// The bar's bottom edge equals the root view's height, so the bar sits flush with the
		// bottom of the window.
		assertEquals(bar.getRootView().getHeight(), at[1] + bar.getHeight());
		// the chosen tab's white label sits on a dark tab bar
		assertEquals(Color.WHITE, detail.classifyTab.getCurrentTextColor());
		// A luminance below 0.3 counts as dark here; the cast requires the tab's parent to have a
		// ColorDrawable background, and any other drawable would throw ClassCastException.
		assertTrue(Color.luminance(((ColorDrawable) ((View) detail.classifyTab.getParent()).getBackground()).getColor()) < 0.3);		// the status opens the claim's approval process
		// Tapping the "In approval" status must start ApprovalProcess.
		Touch.tap(detail, "In approval");
		assertEquals(ApprovalProcess.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** On a device that writes decimals with a comma, a claim of 1234.5 shows that amount. */
	@Test
	@Config(qualifiers = "de-rDE")
	public void aClaimOnACommaDecimalDeviceShowsItsAmount() throws Exception {
		// Only the money item is given; under de-DE, 1234.5 is expected to show as "1.234,5", with
		// a dot grouping thousands and a comma before the decimal.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":81,\"itemList\":[{\"entryPropertyName\":\"expenseAccount.money\",\"itemValue\":\"1234.5\"}]}}");
		ExpenseAccountDetail detail = Robolectric.buildActivity(ExpenseAccountDetail.class, new Intent().putExtra("id", 81L)).setup().get();
		server.await(DETAIL);

		assertEquals("1.234,5", ((TextView) detail.findViewById(R.id.money)).getText().toString());
	}

	/** A claim whose approval the user may only relieve still offers the more-actions button. */
	@Test
	public void aClaimThatMayOnlyBeRelievedShowsTheMoreButton() throws Exception {
		// Only canRelieve is set, with no approver or update rights.
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":81,\"canRelieve\":true,\"itemList\":[]}}");
		ExpenseAccountDetail detail = Robolectric.buildActivity(ExpenseAccountDetail.class, new Intent().putExtra("id", 81L)).setup().get();
		server.await(DETAIL);

		// R.id.button is the more-actions button.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.button).getVisibility());
	}

	/** The summary tab tapped before the claim's expenses have come leaves the screen open. */
	@Test
	public void theSummaryTabBeforeTheExpensesKeepsTheScreen() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":81,\"itemList\":[]}}");
		ExpenseAccountDetail detail = Robolectric.buildActivity(ExpenseAccountDetail.class, new Intent().putExtra("id", 81L)).setup().get();
		server.await(DETAIL);

		// No expenses reply is stubbed in this test, so both tab clicks happen with no expenses
		// loaded, and the classify tab must end selected.
		detail.particularsTab.performClick();
		detail.classifyTab.performClick();
		assertTrue(detail.classifyTab.isSelected());
	}

	@Test
	public void editingAClaimShowsItsExpensesAndTheirTotal() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":81,\"canUpdate\":true,\"itemList\":[]}}");
		server.reply(EXPENSES, "{\"scode\":\"0\",\"body\":{\"expenses\":[{\"id\":31,\"money\":50,\"expenseType\":\"7\"},{\"id\":32,\"money\":100,\"expenseType\":\"7\"}],"
				+ "\"expenseTypes\":[{\"id\":3,\"name\":\"Travel\",\"subTypes\":[{\"id\":\"7\",\"name\":\"Taxi\"}]}]}}");
		ExpenseAccountDetail detail = Robolectric.buildActivity(ExpenseAccountDetail.class, new Intent().putExtra("id", 81L)).setup().get();
		server.await(DETAIL);
		server.await(EXPENSES);

		// the more-actions icon stands in the title bar, above the claim
		assertTrue(WorkReportDetailTest.standsBefore(detail.findViewById(R.id.button), detail.findViewById(R.id.money)));
		// The edit listener is called directly with a new View, so the test does not depend on
		// which view carries it.
		detail.editListener.onClick(new View(detail));
		Intent edit = shadowOf(detail).getNextStartedActivity();
		assertEquals(ModifyAccount.class.getName(), edit.getComponent().getClassName());
		ModifyAccount modify = Robolectric.buildActivity(ModifyAccount.class, edit).setup().get();

		assertEquals(View.VISIBLE, modify.findViewById(R.id.bottom).getVisibility());
		// The count shows both expenses while the list holds one child view; both expenses share
		// expenseType 7 under the single Travel type.
		assertEquals("2", ((TextView) modify.findViewById(R.id.count)).getText().toString());
		assertEquals(1, ((ViewGroup) modify.findViewById(R.id.list)).getChildCount());
		assertEquals(View.VISIBLE, modify.findViewById(R.id.expense_list).getVisibility());
	}

	/** A claim whose expenses did not load is still left by the editor's cancel. */
	@Test
	public void editingAClaimWhoseExpensesDidNotLoadIsLeftByCancel() throws Exception {
		server.reply(DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":81,\"canUpdate\":true,\"itemList\":[]}}");
		ExpenseAccountDetail detail = Robolectric.buildActivity(ExpenseAccountDetail.class, new Intent().putExtra("id", 81L)).setup().get();
		server.await(DETAIL);
		// No reply is stubbed for the expenses path, yet the test waits for that request to be
		// made before editing.
		server.await(EXPENSES);

		detail.editListener.onClick(new View(detail));
		ModifyAccount modify = Robolectric.buildActivity(ModifyAccount.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		modify.findViewById(R.id.cancel).performClick();

		// Cancel must still finish the editor even though the claim's expenses never loaded.
		assertTrue(modify.isFinishing());
	}
}
