package com.quanorel.ingage.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Order returns: returning all of an order's products saves a return order of the return type for
 * that order; the success screen then opens the list of returned orders, which searches them by
 * that type and shows them with their return statuses.
 */
@RunWith(RobolectricTestRunner.class)
// Real text measurement: the return screen sizes its total to the room its product row leaves.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderReturnsTest {

	static final String OPEN = "/mobile/order/open-create.action";
	static final String SAVE = "/mobile/order/save.action";
	static final String LIST = "/mobile/order/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** The return form's fields (the order's account, required) and the saved return order's reply. */
	void replyFormAndSave() throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Account\","
				+ "\"entryPropertyName\":\"order.accountId\",\"mustEnterFlg\":1,\"itemValue\":\"{\\\"id\\\":5,\\\"name\\\":\\\"Acme\\\"}\"}]}}");
		server.reply(SAVE, "{\"scode\":\"0\",\"body\":{\"order\":{\"id\":95,\"ro\":\"RO-95\"}}}");
	}

	@Test
	public void allProductsOfAnOrderAreReturned() throws Exception {
		replyFormAndSave();
		JsonOrder order = new JsonOrder();
		order.id = 71;
		ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();
		products.add(OrderCreateTest.router("100", "398"));
		// As OrderMain.openReturnedCreate(true) opens it ("return all"), with the return type 2.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderReturnedCreate.class);
		intent.putExtra("status", true);
		intent.putExtra("id", 2L);
		intent.putExtra("order", order);
		intent.putExtra("list", products);
		OrderReturnedCreate create = Robolectric.buildActivity(OrderReturnedCreate.class, intent).setup().get();
		server.await(OPEN);
		assertEquals("71", server.request(OPEN).param("orderId"));
		assertEquals("2", server.request(OPEN).param("orderType"));
		assertEquals(View.VISIBLE, create.generalContainer.getVisibility());
		assertEquals(1, create.productContentLayout.getChildCount());
		assertEquals(5, create.account.id);
		assertTrue(create.productMoneyView.getTextSize() >= 12);

		Touch.tap(create, "Save");
		server.await(SAVE);

		StubServer.Call call = server.request(SAVE);
		assertNotNull(call);
		assertEquals("71", call.param("orderId"));
		assertEquals("2", call.param("orderType"));
		JSONObject product = new JSONArray(call.param("products")).getJSONObject(0);
		assertEquals(11, product.getLong("productId"));
		assertEquals("2", product.getString("quantity"));
		assertTrue(create.isFinishing());
		Intent success = shadowOf(create).getNextStartedActivity();
		assertEquals(OrderSuccess.class.getName(), success.getComponent().getClassName());

		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"accounts\":{\"5\":{\"id\":5,\"name\":\"Acme\"}},\"ro_order_status\":[{\"selectItemId\":6,\"selectItemName\":\"Returned\",\"specialFlg\":0}],"
				+ "\"types\":[{\"id\":2,\"name\":\"Return\",\"specialFlg\":10}],"
				+ "\"orders\":[{\"id\":95,\"ro\":\"RO-95\",\"accountId\":\"5\",\"status\":6,\"amount\":\"398\",\"type\":2}]}}");
		OrderSuccess done = Robolectric.buildActivity(OrderSuccess.class, success).setup().get();
		Touch.tap(done, "Finish");
		Intent next = shadowOf(done).getNextStartedActivity();
		assertEquals(OrderReturnedList.class.getName(), next.getComponent().getClassName());
		OrderReturnedList returns = Robolectric.buildActivity(OrderReturnedList.class, next).setup().get();
		server.await(LIST);

		JSONObject condition = new JSONArray(server.request(LIST).param("conditions")).getJSONObject(0);
		assertEquals(2, condition.getLong("value"));
		assertEquals(1, returns.orders.size());
		assertEquals("Returned", returns.orders.get(0).statusName);
	}

	/**
	 * Returning some goods: the order's products are listed to pick from; a product's pick icon opens its
	 * return panel, whose Add puts it in the bar's readable total; back hands the picked one (not the
	 * whole order) to the return form, which saves only it.
	 */
	@Test
	public void thePickedProductAloneIsReturned() throws Exception {
		replyFormAndSave();
		JsonOrder order = new JsonOrder();
		order.id = 71;
		ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();
		products.add(OrderCreateTest.router("100", "398"));
		JsonProduct cable = OrderCreateTest.router("100", "20");
		cable.id = 12;
		cable.name = "Cable";
		products.add(cable);
		// The tenant's currency follows each amount, as in "398.00USD".
		AppContext.getInstance().getPreferences().edit().putString(UserPrefs.loadUser().getUid() + "currencyUnit", "USD").commit();
		// As OrderMain.openReturnedCreate(false) opens it ("return some goods").
		OrderReturnedCreate create = Robolectric.buildActivity(OrderReturnedCreate.class, new Intent(RuntimeEnvironment.getApplication(),
				OrderReturnedCreate.class).putExtra("status", false).putExtra("id", 2L).putExtra("order", order).putExtra("list", products)).setup().get();
		server.await(OPEN);
		Touch.tap(create, "Choose returns");
		Intent open = shadowOf(create).getNextStartedActivity();
		ProductListForReturn pick = Robolectric.buildActivity(ProductListForReturn.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		Touch.text(pick, "Cable");
		ProductListForReturn.ProductListAdapter.ProductViewHolder router = null;
		for (int i = 0; i < pick.listView.getChildCount(); i++) {
			if (pick.listView.getChildAt(i).getTag() instanceof ProductListForReturn.ProductListAdapter.ProductViewHolder
					&& ((ProductListForReturn.ProductListAdapter.ProductViewHolder) pick.listView.getChildAt(i).getTag()).product.id == 11) {
				router = (ProductListForReturn.ProductListAdapter.ProductViewHolder) pick.listView.getChildAt(i).getTag();
			}
		}
		Touch.tap(router.checkedIcon);
		assertEquals(View.VISIBLE, pick.productDetailPanel.getVisibility());
		Touch.tap(pick, "Add to returned order");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(pick.productMoneyView.getTextSize() >= 12);
		Touch.tap(pick.findViewById(R.id.back));
		assertTrue(pick.isFinishing());
		shadowOf(create).receiveResult(open, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

		Touch.tap(create, "Save");
		server.await(SAVE);
		JSONArray saved = new JSONArray(server.request(SAVE).param("products"));
		assertEquals(1, saved.length());
		assertEquals(11, saved.getJSONObject(0).getLong("productId"));
	}

	/** Scrolled to the end of a long order, the pick list's rows show the products at their places, not the ones they were first made for. */
	@Test
	public void theLastProductsOfALongOrderAreListedAfterAScroll() throws Exception {
		ArrayList<JsonProduct> products = new ArrayList<JsonProduct>();
		for (long id = 1; id <= 30; id++) {
			JsonProduct product = OrderCreateTest.router("100", "199");
			product.id = id;
			product.name = "Product " + id;
			products.add(product);
		}
		// As ProductAddListener opens it from the return form.
		ProductListForReturn pick = Robolectric.buildActivity(ProductListForReturn.class, new Intent(RuntimeEnvironment.getApplication(),
				ProductListForReturn.class).putExtra("opportunity_products", new Url("/mobile/product/list.action"))
				.putExtra("list", products).putExtra("selected_list", new ArrayList<JsonProduct>())).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		// Scrolled as a finger drags it, so rows leaving the top come back for the products below.
		for (int i = 0; i < 40; i++) {
			pick.listView.scrollListBy(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Touch.text(pick, "Product 30");
	}

	/** A refresh of the returned orders that the server refuses ends, and the refusal is shown. */
	@Test
	public void aRefusedRefreshOfTheReturnedOrdersEndsAndIsShown() throws Exception {
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"orders\":[{\"id\":95,\"ro\":\"RO-95\",\"amount\":\"398\",\"type\":2}]}}");
		OrderReturnedList returns = Robolectric.buildActivity(OrderReturnedList.class, new Intent().putExtra("id", 2L)).setup().get();
		server.await(LIST);
		server.reply(LIST, "{\"scode\":\"qr001\"}");

		Rect list = new Rect();
		returns.listView.getGlobalVisibleRect(list);
		Touch.drag(returns.getWindow().getDecorView(), list.exactCenterX(), list.top + 10, 0, 300, 15, 0);
		ServerRule.await(() -> server.count(LIST) == 2);
		server.await(LIST);

		assertFalse(returns.listView.isRefreshing());
		assertEquals(returns.getString(R.string.qr001), ShadowToast.getTextOfLatestToast());
	}
}
