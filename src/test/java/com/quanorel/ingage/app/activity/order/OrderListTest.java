/*
 * Robolectric tests drive the order list screens against a stub server that answers each path with
 * canned JSON. A test registers its replies, builds the activity so it starts loading, waits for
 * the request, then checks the parameters sent and what the screen made of the reply: parsed
 * entries, joined account and status names, drawn badges, or paging on scroll. One test parses
 * JsonOrders directly, and one hands the intent from openCreatePage to OrderCreate. The smart-view
 * reply set up before each test is what lets the order search run with a filter.
 */
package com.quanorel.ingage.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrders;
import com.quanorel.ingage.core.adapter.BaseListAdapter;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Orders: the list loads the order smart views, then the first page of orders with their
 * accounts and status names; return orders are told apart by their type.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/order/adv-search.action";

	/**
	 * One page of two orders, both on account 5: order 71 is of type 1 (special flag 1) and order
	 * 72 is of type 2 (special flag 10), both in status 3, "Shipped". Other tests derive variants
	 * with String.replace, so the replaced substrings must stay exactly as written here or those
	 * replaces silently do nothing.
	 */
	static final String PAGE = "{\"scode\":\"0\",\"body\":{\"count\":2,"
			+ "\"accounts\":{\"5\":{\"id\":5,\"name\":\"Acme\"}},"
			+ "\"types\":[{\"id\":1,\"name\":\"Sale\",\"specialFlg\":1},{\"id\":2,\"name\":\"Return\",\"specialFlg\":10}],"
			+ "\"order_status\":[{\"selectItemId\":3,\"selectItemName\":\"Shipped\",\"specialFlg\":3}],"
			+ "\"orders\":["
			+ "{\"id\":71,\"po\":\"PO-71\",\"status\":3,\"accountId\":\"5\",\"amount\":\"120\",\"type\":1},"
			+ "{\"id\":72,\"po\":\"RO-72\",\"status\":3,\"accountId\":\"5\",\"amount\":\"40\",\"type\":2}]}}";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * The list asks for smart views before it asks for orders, so this reply is needed by every
	 * test that loads the list; its only view has id 4, which the order search later sends as its
	 * filter.
	 */
	@Before
	public void smartViews() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":4,\"name\":\"My orders\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
	}

	@Test
	public void theFirstPageOfOrdersIsListed() throws Exception {
		// Registered before the activity is built, because setup() already starts the loading
		// chain.
		server.reply(LIST, PAGE);

		OrderList list = Robolectric.buildActivity(OrderList.class).setup().get();
		// Waiting on the list path also covers the smart-view call, which the list makes first.
		server.await(LIST);

		StubServer.Call views = server.request(SMART_VIEWS);
		assertNotNull(views);
		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		assertEquals("dhd", call.param("fromPage"));
		// The filter is the id of the only smart view in the @Before reply.
		assertEquals("4", call.param("filter"));
		assertEquals("1", call.param("page"));
		// Both orders of the page land in the first entry's items.
		assertEquals(2, list.entries.get(0).items.size());
		JsonOrder first = (JsonOrder) list.entries.get(0).items.get(0);
		// The account name is joined from the reply's "accounts" map through the order's accountId
		// "5", and the status name from "order_status" through status 3.
		assertEquals("Acme", first.accountName);
		assertEquals("Shipped", first.statusName);
		// The return order type (special flag 10) is remembered for creating returns.
		assertEquals(2, list.orderTypeId);
		// The account map is keyed by the account id as a string, matching the string accountId in
		// each order.
		assertEquals("Acme", list.accountMap.get("5").name);
	}

	/** An order whose account the reply's accounts lack is listed with the others. */
	@Test
	public void anOrderWhoseAccountTheReplyLacksIsListed() throws Exception {
		// Moves order 72 onto account 6, which the "accounts" map lacks; both orders must still be
		// listed, and order 71 keeps its joined name.
		server.reply(LIST, PAGE.replace("\"accountId\":\"5\",\"amount\":\"40\"", "\"accountId\":\"6\",\"amount\":\"40\""));

		OrderList list = Robolectric.buildActivity(OrderList.class).setup().get();
		server.await(LIST);

		assertEquals(2, list.entries.get(0).items.size());
		assertEquals("Acme", ((JsonOrder) list.entries.get(0).items.get(0)).accountName);
	}

	/** An order whose name and order number both hold the typed text is found once. */
	@Test
	public void anOrderMatchedByNameAndNumberIsFoundOnce() throws Exception {
		// Gives order 71 a name that also contains "PO-71", so one order matches the search text
		// through two fields.
		server.reply(LIST, PAGE.replace("{\"id\":71,\"po\":\"PO-71\"", "{\"id\":71,\"name\":\"PO-71 Acme\",\"po\":\"PO-71\""));
		OrderList list = Robolectric.buildActivity(OrderList.class).setup().get();
		server.await(LIST);

		((EditText) list.findViewById(R.id.search_edit)).setText("po-71");

		// The search list's adapter is wrapped in a HeaderViewListAdapter, so it is unwrapped to
		// read the matched items.
		ListAdapter found = ((HeaderViewListAdapter) ((ListView) list.findViewById(R.id.seek_list)).getAdapter()).getWrappedAdapter();
		assertEquals(1, ((BaseListAdapter) found).getItems().size());
		// the search opened again on the same text matches the loaded orders anew
		list.findViewById(R.id.seek).performClick();
		found = ((HeaderViewListAdapter) ((ListView) list.findViewById(R.id.seek_list)).getAdapter()).getWrappedAdapter();
		assertEquals(1, ((BaseListAdapter) found).getItems().size());
	}

	@Test
	public void anOrderOfAReturnTypeIsNotASale() throws Exception {
		JsonOrders orders = new JsonOrders();
		// Parses the canned page without any activity, checking only JsonOrders.
		orders.setJson(new JSONObject(PAGE));

		assertTrue(orders.isResultOk());
		// Type 1 has special flag 1 and counts as an order; type 2 has special flag 10 and does
		// not.
		assertTrue(((JsonOrder) orders.getList().get(0)).isOrder);
		assertFalse(((JsonOrder) orders.getList().get(1)).isOrder);
	}

	@Test
	public void aChosenOrderTypeOpensTheFormWithThatType() throws Exception {
		OrderList list = Robolectric.buildActivity(OrderList.class).setup().get();
		// Stands in for choosing the "Retail" type (id 3) in the list; the screen only starts an
		// intent, which the next line uses to build the form.
		list.openCreatePage("Retail", 3, true);

		OrderCreate create = Robolectric.buildActivity(OrderCreate.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("Retail", ((TextView) create.findViewById(R.id.order_type_name)).getText().toString());
	}

	/** The red (special flag 1) and green (other) status badges are dark enough for their light text to read. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void statusBadgesAreReadable() throws Exception {
		// Turns status 3 into special flag 1 (red) and adds status 4, "Draft", with flag 2; order
		// 72 is moved to status 4, so one row shows each badge colour.
		server.reply(LIST, PAGE.replace("\"specialFlg\":3}]", "\"specialFlg\":1},{\"selectItemId\":4,\"selectItemName\":\"Draft\",\"specialFlg\":2}]")
				.replace("\"status\":3,\"accountId\":\"5\",\"amount\":\"40\"", "\"status\":4,\"accountId\":\"5\",\"amount\":\"40\""));
		OrderList list = Robolectric.buildActivity(OrderList.class).setup().get();
		server.await(LIST);

		// Counting the badges keeps the test from passing with no rows checked; exactly two rows
		// must have a status text.
		int badges = 0;
		for (int i = 0; i < list.entries.get(0).listView.getChildCount(); i++) {
			TextView status = (TextView) list.entries.get(0).listView.getChildAt(i).findViewById(R.id.status);
			if (status == null || status.getText().length() == 0) {
				continue;
			}
			badges++;
			// The badge background is drawn into a 24 by 24 bitmap, and its centre pixel stands
			// for the badge colour.
			Bitmap badge = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
			status.getBackground().setBounds(0, 0, 24, 24);
			status.getBackground().draw(new Canvas(badge));
			// Contrast is the text luminance plus 0.05 divided by the badge luminance plus 0.05.
			// For example, white text (1.0) on a badge of luminance 0.2 gives 1.05 / 0.25 = 4.2,
			// which passes the limit of 3. A badge light enough to reach luminance 0.3 gives 3.0
			// and fails.
			float text = Color.luminance(status.getCurrentTextColor()) + 0.05f;
			assertTrue(status.getText() + " reads on its badge", text / (Color.luminance(badge.getPixel(12, 12)) + 0.05f) > 3);
		}
		assertEquals(2, badges);
	}

	/** A full page of an account's orders is followed by the rest when the list is scrolled to its end. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anAccountsFullPageOfOrdersScrollsOnToTheNext() throws Exception {
		String orders = "/mobile/account/orders.action";
		StringBuilder page = new StringBuilder();
		// Twenty orders, ids 100 to 119, all for account 5, make up the full first page.
		for (int i = 0; i < 20; i++) {
			page.append(i == 0 ? "" : ",").append("{\"id\":" + (100 + i) + ",\"po\":\"PO-" + i + "\",\"accountId\":\"5\",\"amount\":\"10\",\"type\":1}");
		}
		server.reply(orders, "{\"scode\":\"0\",\"body\":{\"accounts\":{\"5\":{\"id\":5,\"name\":\"Acme\"}},\"orders\":[" + page + "]}}");
		JsonAccount account = new JsonAccount();
		account.id = 5;
		// The orders path and its accountId go to the screen as a Url extra, so the screen's
		// requests go to this stubbed path.
		Url url = new Url(orders);
		url.addParam("accountId", 5L);
		OrderListForObject list = Robolectric.buildActivity(OrderListForObject.class, new Intent(RuntimeEnvironment.getApplication(),
				OrderListForObject.class).putExtra("object", account).putExtra("account_order_url", url)).setup().get();
		server.await(orders);
		// Swapped in only after the first page has arrived, so the next request for the same path
		// gets the single order 120.
		server.reply(orders, "{\"scode\":\"0\",\"body\":{\"orders\":[{\"id\":120,\"po\":\"PO-20\",\"accountId\":\"5\",\"amount\":\"10\",\"type\":1}]}}");

		Rect seen = new Rect();
		list.listView.getGlobalVisibleRect(seen);
		// Several upward drags from near the bottom of the list's visible area bring it to its end
		// and trigger the load of the next page.
		for (int i = 0; i < 6; i++) {
			Touch.drag(list.getWindow().getDecorView(), seen.exactCenterX(), seen.bottom - 10, 0, -600, 10, 100);
		}
		// Waits for the second call, then for its reply to be handled, before the list size is
		// read.
		ServerRule.await(() -> server.count(orders) == 2);
		server.await(orders);

		// The page asserted is read from the call that request() returns for this path once both
		// calls have been made.
		assertEquals("2", server.request(orders).param("page"));
		// The 20 orders of the first page plus the 1 order of the second.
		assertEquals(21, list.orders.size());
	}

	/** An account's orders offer a new order from the add icon, which first fetches the order types. */
	@Test
	public void anAccountsOrdersOfferANewOrder() throws Exception {
		// Sets the preference that, together with JsonMenuItem.CREATEABLE, the screen's add icon
		// depends on; without it there would be nothing to tap.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001order" + JsonMenuItem.CREATEABLE, true).commit();
		server.reply("/mobile/account/orders.action", "{\"scode\":\"0\",\"body\":{\"orders\":[]}}");
		JsonAccount account = new JsonAccount();
		account.id = 5;
		account.name = "Acme";
		Url url = new Url("/mobile/account/orders.action");
		url.addParam("accountId", 5L);
		// As EntityShow opens an account's orders.
		OrderListForObject list = Robolectric.buildActivity(OrderListForObject.class, new Intent(RuntimeEnvironment.getApplication(),
				OrderListForObject.class).putExtra("detail", new JsonAccountDetail()).putExtra("object", account)
				.putExtra("account_order_url", url)).setup().get();

		// Tapping the add icon must first fetch the order types; the request itself is all this
		// test checks.
		Touch.tap(list.findViewById(R.id.button));
		server.await("/mobile/order/entity-types.action");
		assertNotNull(server.request("/mobile/order/entity-types.action"));
	}
}
