/*
 * Robolectric tests for OrderMain: the open helper stubs the activity-type and order-detail
 * replies, starts the screen for order 71, and waits for the detail request. The tests then read
 * the header views filled from the detail's item list and tap the status view to check the status
 * change screen it starts and the statuses passed to it. A variant reply without the "sum" counts
 * checks that the header and the status tap still work.
 */
package com.quanorel.ingage.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Order detail: the tapped order's detail fills the top pages (number, account, status), and the
 * status opens the status change with the statuses a user may choose.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderMainTest {

	static final String TYPES = "/mobile/activity-record-new/types.action";
	static final String DETAIL = "/mobile/order/detail.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Detail of order 71 with an amount of 640, an account item whose value is itself a JSON
	 * string (id 5, "Acme"), and a status item at 3 offering three statuses with special flags 2,
	 * 0 and 1.
	 */
	static final String REPLY = "{\"scode\":\"0\",\"body\":{\"id\":71,\"sum\":{\"productNum\":2,\"payment\":1,\"fileNum\":0},\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"PO\",\"entryPropertyName\":\"order.po\",\"itemValue\":\"PO-71\"},"
				+ "{\"id\":4,\"itemName\":\"Amount\",\"entryPropertyName\":\"order.amount\",\"itemValue\":\"640\"},"
				+ "{\"id\":2,\"itemName\":\"Account\",\"entryPropertyName\":\"order.accountId\",\"itemValue\":\"{\\\"id\\\":5,\\\"name\\\":\\\"Acme\\\"}\"},"
				+ "{\"id\":3,\"itemName\":\"Status\",\"entryPropertyName\":\"order.status\",\"itemValue\":\"3\",\"selectItemList\":["
				+ "{\"selectItemId\":1,\"selectItemName\":\"Draft\",\"specialFlg\":2},"
				+ "{\"selectItemId\":3,\"selectItemName\":\"Shipped\",\"specialFlg\":0},"
				+ "{\"selectItemId\":4,\"selectItemName\":\"Effective\",\"specialFlg\":1}]}]}}";

	OrderMain open(String detail) throws Exception {
		// The screen also asks for activity types, so that path gets a reply too.
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[{\"id\":\"1\",\"name\":\"Visit\"}]}}");
		server.reply(DETAIL, detail);
		JsonOrder order = new JsonOrder();
		order.id = 71;
		order.name = "PO-71";
		// Only the order's id and name are passed in; every other value shown comes from the
		// detail reply.
		OrderMain main = Robolectric.buildActivity(OrderMain.class, new Intent().putExtra("object", order))
				.setup().get();
		server.await(DETAIL);
		return main;
	}

	@Test
	public void theOrderDetailIsShownAndItsStatusCanBeChanged() throws Exception {
		OrderMain main = open(REPLY);

		// The orderId sent is the id of the order passed in the intent.
		assertEquals("71", server.request(DETAIL).param("orderId"));
		assertEquals("PO-71", main.orderTitleView.getText().toString());
		assertEquals("Acme", main.accountView.getText().toString());
		// Captions and values are apart: nothing unpaid yet, so all 640 is still to come.
		assertEquals("Status: Shipped", main.stageView.getText().toString());
		// The amount item's "640" is shown with two decimals.
		assertEquals("All order money: 640.00", main.moneyView.getText().toString());
		assertEquals("Outstanding: 640.00", main.dateView.getText().toString());
		// The take-effect status cannot be chosen by hand.
		assertEquals(2, main.selectItems.size());

		main.stageView.performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(OrderChangeStatus.class.getName(), next.getComponent().getClassName());
		// The statuses are passed in their detail order, with Effective (special flag 1) left out.
		ArrayList<JsonSelectItem> steps = next.getParcelableArrayListExtra("steps");
		assertEquals("Draft", steps.get(0).getSelectItemName());
		assertEquals("Shipped", steps.get(1).getSelectItemName());
	}

	/** An order whose detail has no counts ("sum") still shows its number and status, and the status opens the status change. */
	@Test
	public void anOrderWithoutCountsShowsItsStatus() throws Exception {
		// Drops the whole "sum" object, so the detail carries no counts at all.
		OrderMain main = open(REPLY.replace("\"sum\":{\"productNum\":2,\"payment\":1,\"fileNum\":0},", ""));
		assertTrue(main.stageView.getText().toString().endsWith("Shipped"));

		main.stageView.performClick();
		assertEquals(OrderChangeStatus.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
