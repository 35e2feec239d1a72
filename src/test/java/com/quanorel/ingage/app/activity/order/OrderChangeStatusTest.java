package com.quanorel.ingage.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Change of order status: the screen lists the statuses with the current one checked, and saving
 * another one sends it to set-status and closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderChangeStatusTest {

	static final String SET_STATUS = "/mobile/order/set-status.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	static JsonSelectItem step(long id, String name) {
		JsonSelectItem item = new JsonSelectItem();
		item.setSelectItemId(id);
		item.setSelectItemName(name);
		return item;
	}

	/** As the status on OrderMain's top pager opens it for order 71, now a draft. */
	OrderChangeStatus open() {
		JsonOrder order = new JsonOrder();
		order.id = 71;
		order.name = "PO-71";
		ArrayList<JsonSelectItem> steps = new ArrayList<JsonSelectItem>();
		steps.add(step(1, "Draft"));
		steps.add(step(3, "Shipped"));
		JsonItem current = new JsonItem();
		current.setItemValue("1");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderChangeStatus.class);
		intent.putExtra("order", order);
		intent.putExtra("steps", steps);
		intent.putExtra("detail", current);

		return Robolectric.buildActivity(OrderChangeStatus.class, intent).setup().get();
	}

	@Test
	public void aNewStatusIsSavedToTheServer() throws Exception {
		server.reply(SET_STATUS, "{\"scode\":\"0\",\"body\":{}}");
		OrderChangeStatus screen = open();
		assertEquals(2, screen.stepContainer.getChildCount());
		assertEquals(View.VISIBLE, screen.stepContainer.getChildAt(0).findViewById(R.id.selected).getVisibility());
		assertEquals(View.GONE, screen.stepContainer.getChildAt(1).findViewById(R.id.selected).getVisibility());

		Touch.tap(screen, "Shipped");
		Touch.tap(screen, "Save");
		server.await(screen::isFinishing);

		StubServer.Call call = server.request(SET_STATUS);
		assertNotNull(call);
		assertEquals("71", call.param("orderId"));
		assertEquals("3", call.param("orderStatus"));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}

	/** The title bar's cancel closes the screen without saving. */
	@Test
	public void cancelClosesWithoutSaving() throws Exception {
		OrderChangeStatus screen = open();

		Touch.tap(screen, "Cancel");

		assertTrue(screen.isFinishing());
		assertNull(server.request(SET_STATUS));
	}

	/** Voiding an order: the cancel reasons offer a cancel in their title bar that closes without sending a status. */
	@Test
	public void theCancelReasonsCloseFromTheirTitleBar() throws Exception {
		JsonOrder order = new JsonOrder();
		order.id = 71;
		JsonItem reasons = new JsonItem();
		reasons.setJson(new JSONObject("{\"selectItemList\":[{\"selectItemId\":1,\"selectItemName\":\"Out of stock\"}]}"));
		// As CancelReasonClickListener opens it from the order's void entry.
		ChooseCancelReason reason = Robolectric.buildActivity(ChooseCancelReason.class, new Intent(RuntimeEnvironment.getApplication(),
				ChooseCancelReason.class).putExtra("order", order).putExtra("list", reasons).putExtra("status", OrderList.specialFlagThree)).setup().get();
		Touch.text(reason, "Out of stock");

		Touch.tap(reason, "Cancel");

		assertTrue(reason.isFinishing());
		assertNull(server.request(SET_STATUS));
	}
}
