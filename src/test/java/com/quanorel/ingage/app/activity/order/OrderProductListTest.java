package com.quanorel.ingage.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An order's product list, opened from the Product count of the order's detail: it opens in view mode (back
 * closes it); in edit mode a line's sheet changes that line, and Save sends the lines.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderProductListTest {

	static final String PRODUCTS = "/mobile/order/products.action";
	static final String SAVE = "/mobile/order/update-products.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** Opening the list shows it in view mode: no Cancel beside the title, and the back art closes the screen. */
	@Test
	public void openedListBacksOutWithoutCancel() throws Exception {
		OrderProductList list = open("{\"productId\":11,\"productName\":\"Router\",\"unitPrice\":\"100\",\"quantity\":\"2\"}");

		assertNull(Touch.find(list.getWindow().getDecorView(), "Cancel"));
		Touch.tap(list.findViewById(R.id.back));
		assertTrue(list.isFinishing());
	}

	/** The order holds the same product on its first and third lines; modifying the third leaves the first. */
	@Test
	public void modifyingTheThirdLineChangesOnlyIt() throws Exception {
		String router = "{\"productId\":11,\"productName\":\"Router\",\"unitPrice\":\"100\",\"quantity\":\"2\"}";
		server.reply(SAVE, "{\"scode\":\"0\"}");
		OrderProductList list = open(router + ",{\"productId\":12,\"productName\":\"Cable\",\"unitPrice\":\"50\",\"quantity\":\"2\"}," + router);
		Touch.tap(list, "Edit");
		ListView rows = (ListView) list.findViewById(R.id.list);
		Touch.tap(rows.getChildAt(rows.getHeaderViewsCount() + 2).findViewById(R.id.modify));
		((EditText) list.findViewById(R.id.amount_edit)).setText("7");
		Touch.tap(list.findViewById(R.id.place_the_order));
		Touch.tap(list, "Save");

		server.await(SAVE);
		JSONArray saved = new JSONArray(server.request(SAVE).param("products"));
		assertEquals(3, saved.length());
		for (int i = 0; i < 3; i++) {
			assertEquals(i == 1 ? 12 : 11, saved.getJSONObject(i).getLong("productId"));
			assertEquals(i == 2 ? "7.00" : "2", saved.getJSONObject(i).getString("quantity"));
		}
	}

	/** Opens the list of order 71, which may be edited and lists products, from the Product count of its detail. */
	OrderProductList open(String products) throws Exception {
		AppContext.getInstance().getPreferences().edit().putBoolean("1001order" + JsonMenuItem.UPDATEABLE, true).commit();
		server.reply(OrderMainTest.TYPES, "{\"scode\":\"0\",\"body\":{\"types\":[]}}");
		server.reply(OrderMainTest.DETAIL, "{\"scode\":\"0\",\"body\":{\"id\":71,\"canUpdate\":true,\"sum\":{\"productNum\":3},\"itemList\":["
				+ "{\"id\":3,\"itemName\":\"Status\",\"entryPropertyName\":\"order.status\",\"itemValue\":\"1\",\"selectItemList\":["
				+ "{\"selectItemId\":1,\"selectItemName\":\"New\",\"specialFlg\":1}]}]}}");
		server.reply(PRODUCTS, "{\"scode\":\"0\",\"body\":{\"products\":[" + products + "]}}");
		JsonOrder order = new JsonOrder();
		order.id = 71;
		OrderMain main = Robolectric.buildActivity(OrderMain.class, new Intent().putExtra("object", order)).setup().get();
		server.await(OrderMainTest.DETAIL);

		Touch.tap(main, "Product");
		OrderProductList list = Robolectric.buildActivity(OrderProductList.class, shadowOf(main).getNextStartedActivity()).setup().get();
		server.await(PRODUCTS);
		return list;
	}
}
