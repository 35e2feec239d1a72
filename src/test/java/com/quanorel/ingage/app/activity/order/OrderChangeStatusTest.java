package com.quanorel.ingage.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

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

	@Test
	public void aNewStatusIsSavedToTheServer() throws Exception {
		server.reply(SET_STATUS, "{\"scode\":\"0\",\"body\":{}}");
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

		OrderChangeStatus screen = Robolectric.buildActivity(OrderChangeStatus.class, intent).setup().get();
		assertEquals(2, screen.stepContainer.getChildCount());
		assertEquals(View.VISIBLE, screen.stepContainer.getChildAt(0).findViewById(R.id.selected).getVisibility());
		assertEquals(View.GONE, screen.stepContainer.getChildAt(1).findViewById(R.id.selected).getVisibility());

		screen.stepContainer.getChildAt(1).performClick();
		screen.confirmButton.performClick();
		server.await(screen::isFinishing);

		StubServer.Call call = server.request(SET_STATUS);
		assertNotNull(call);
		assertEquals("71", call.param("orderId"));
		assertEquals("3", call.param("orderStatus"));
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
	}
}
