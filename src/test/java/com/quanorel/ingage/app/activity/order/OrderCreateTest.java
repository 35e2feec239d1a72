package com.quanorel.ingage.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.Adapter.ProductListForSelectAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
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

/**
 * Order create, for an account and for an agent's terminal: the form loads from open-create with
 * the party preset, the picked products come back from the product picker, and saving sends them
 * with the form and opens the success screen. Without products nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderCreateTest {

	static final String OPEN = "/mobile/order/open-create.action";
	static final String SAVE = "/mobile/order/save.action";
	static final String SAVED = "{\"scode\":\"0\",\"body\":{\"order\":{\"id\":90,\"po\":\"PO-90\"}}}";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	<T extends EntityCreate> T open(Class<T> screen, Parcelable party, String saveReply) throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Account\",\"entryPropertyName\":\"order.accountId\",\"mustEnterFlg\":1}]}}");
		server.reply(SAVE, saveReply);
		// As AccountMain.openOrderCreate and VisitMain.startOrderCreate open it, with no preset type.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("object", party);
		intent.putExtra("show_type", false);
		T create = Robolectric.buildActivity(screen, intent).setup().get();
		server.await(OPEN);
		server.await(() -> create.generalContainer.getVisibility() == View.VISIBLE);
		return create;
	}

	OrderCreate openForAccount(String saveReply) throws Exception {
		JsonAccount account = new JsonAccount();
		account.id = 5;
		account.name = "Acme";
		return open(OrderCreate.class, account, saveReply);
	}

	/** Two routers at the given discount (percent) and total, as the product picker returns them. */
	static JsonProduct router(String discount, String total) {
		JsonProduct router = new JsonProduct();
		router.id = 11;
		router.name = "Router";
		router.price = "199";
		router.priceForOrder = "199";
		router.countForOrder = "2";
		router.disCountForOrder = discount;
		router.totalForOrder = total;
		return router;
	}

	/** Hands the picker's result (one product, two at 90 percent) back to the create screen. */
	void pickRouter(Activity create) {
		Intent pick = shadowOf(create).getNextStartedActivity();
		assertEquals(ProductListForSelect.class.getName(), pick.getComponent().getClassName());
		ArrayList<JsonProduct> picked = new ArrayList<JsonProduct>();
		picked.add(router("90", "358.2"));
		shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", picked));
	}

	void assertSavedWithRouter(String accountId) throws Exception {
		server.await(SAVE);
		StubServer.Call call = server.request(SAVE);
		assertNotNull(call);
		assertEquals(accountId, call.param("paramMap['accountId']"));
		JSONObject product = new JSONArray(call.param("products")).getJSONObject(0);
		assertEquals(11, product.getLong("productId"));
		assertEquals("2", product.getString("quantity"));
		assertEquals("0.90", product.getString("discount"));
	}

	@Test
	public void anOrderWithPickedProductsIsSaved() throws Exception {
		OrderCreate create = openForAccount(SAVED);
		assertEquals("1", server.request(OPEN).param("createType"));

		Touch.tap(create, "Add");
		pickRouter(create);
		assertEquals(1, create.productContentLayout.getChildCount());
		// The total is sized to the room its row leaves; it stays readable on a 320dp screen.
		assertTrue(create.productMoneyView.getTextSize() >= 12);
		Touch.tap(create, "Save");

		assertSavedWithRouter("5");
		Intent next = shadowOf(create).getNextStartedActivity();
		assertEquals(OrderSuccess.class.getName(), next.getComponent().getClassName());
		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
	}

	@Test
	public void anAgentOrderIsSavedForTheVisitedTerminal() throws Exception {
		JsonTerminal terminal = new JsonTerminal();
		terminal.id = 8;
		terminal.name = "Corner shop";
		AgentOrderCreate create = open(AgentOrderCreate.class, terminal, SAVED);

		Touch.tap(create, "Add");
		pickRouter(create);
		create.confirmButton.performClick();

		assertSavedWithRouter("8");
		assertEquals(OrderSuccess.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
		assertTrue(create.isFinishing());
	}

	/** Picks three products, sets the third's quantity to 7 in its sheet, saves: the three go out, only the third changed. */
	void modifyTheThirdAndSave(Activity create) throws Exception {
		Touch.tap(create, "Add");
		ArrayList<JsonProduct> picked = new ArrayList<JsonProduct>();
		for (long id = 11; id <= 13; id++) {
			JsonProduct product = router("100", "398");
			product.id = id;
			picked.add(product);
		}
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("list", picked));
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(((ViewGroup) create.findViewById(R.id.product_content)).getChildAt(2).findViewById(R.id.modify));
		((EditText) create.findViewById(R.id.amount_edit)).setText("7");
		Touch.tap(create.findViewById(R.id.place_the_order));
		Touch.tap(create, "Save");

		server.await(SAVE);
		JSONArray saved = new JSONArray(server.request(SAVE).param("products"));
		assertEquals(3, saved.length());
		for (int i = 0; i < 3; i++) {
			assertEquals(11 + i, saved.getJSONObject(i).getLong("productId"));
			assertEquals(i == 2 ? "7.00" : "2", saved.getJSONObject(i).getString("quantity"));
		}
	}

	@Test
	public void modifyingTheThirdProductChangesOnlyIt() throws Exception {
		modifyTheThirdAndSave(openForAccount(SAVED));
	}

	@Test
	public void modifyingTheThirdProductOfAnAgentOrderChangesOnlyIt() throws Exception {
		JsonTerminal terminal = new JsonTerminal();
		terminal.id = 8;
		modifyTheThirdAndSave(open(AgentOrderCreate.class, terminal, SAVED));
	}

	/** A save the server refuses keeps the form open for another try. */
	@Test
	public void aRefusedSaveKeepsTheForm() throws Exception {
		OrderCreate create = openForAccount("{\"scode\":\"ord01\"}");
		create.addProductButton.performClick();
		pickRouter(create);
		create.confirmButton.performClick();
		server.await(SAVE);

		assertNotNull(server.request(SAVE));
		assertFalse(create.isFinishing());
		assertNull(shadowOf(create).getNextStartedActivity());
	}

	@Test
	public void anOrderWithoutProductsIsNotSent() throws Exception {
		OrderCreate create = openForAccount(SAVED);

		create.confirmButton.performClick();
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}

		assertNull(server.request(SAVE));
		assertFalse(create.isFinishing());
	}

	/** The product picker the add button opens lists the catalogue; a product's pick icon opens its order panel. */
	@Test
	public void aProductIsPickedFromItsIcon() throws Exception {
		server.reply("/mobile/product/list.action", "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"products\":["
				+ "{\"type\":1,\"productId\":11,\"productName\":\"Router\",\"price\":\"199\",\"unit\":\"pc\"}]}}");
		OrderCreate create = openForAccount(SAVED);
		Touch.tap(create, "Add");
		ProductListForSelect pick = Robolectric.buildActivity(ProductListForSelect.class, shadowOf(create).getNextStartedActivity()).setup().get();
		server.await("/mobile/product/list.action");
		shadowOf(Looper.getMainLooper()).idle();

		Touch.text(pick, "Router");
		for (int i = 0; i < pick.listView.getChildCount(); i++) {
			if (pick.listView.getChildAt(i).getTag() instanceof ProductListForSelectAdapter.ProductHolder) {
				Touch.tap(((ProductListForSelectAdapter.ProductHolder) pick.listView.getChildAt(i).getTag()).checkView);
			}
		}
		assertEquals(View.VISIBLE, pick.bottomDetail.getVisibility());
	}

	/** The product bar names the total, so the product count and the amount don't read as one number. */
	@Test
	public void theProductTotalHasItsCaption() throws Exception {
		TextView caption = (TextView) openForAccount(SAVED).findViewById(R.id.money_text);
		assertTrue(caption.isShown());
		assertTrue(caption.getText().length() > 0);
	}

	/** An order created for a type chosen in the order list shows that type in its own row: the caption, a gap, then the type. */
	@Test
	public void theChosenOrderTypeReadsApartFromItsCaption() throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[]}}");
		JsonMultyType type = new JsonMultyType();
		type.typeName = "Sale";
		type.id = 3;
		// As OrderList.openCreatePage opens it for a chosen type.
		OrderCreate create = Robolectric.buildActivity(OrderCreate.class, new Intent(RuntimeEnvironment.getApplication(), OrderCreate.class)
				.putExtra("ORDER_TYPE", type).putExtra("show_type", true)).setup().get();
		server.await(OPEN);

		TextView caption = Touch.text(create, "Order type");
		TextView name = Touch.text(create, "Sale");
		int[] captionAt = new int[2], nameAt = new int[2];
		caption.getLocationInWindow(captionAt);
		name.getLocationInWindow(nameAt);
		float gap = nameAt[0] + name.getTotalPaddingLeft() - (captionAt[0] + caption.getWidth() - caption.getTotalPaddingRight());
		assertTrue("gap " + gap, gap >= 8 * create.getResources().getDisplayMetrics().density);
	}

	/** Opened from an opportunity with its account (as OrderListForObject opens it), the opportunity choices are asked for that account. */
	@Test
	public void anOrderForAnOpportunityAsksForItsAccountsOpportunities() throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Account\",\"entryPropertyName\":\"order.accountId\",\"mustEnterFlg\":1},"
				+ "{\"id\":2,\"itemName\":\"Opportunity\",\"entryPropertyName\":\"order.opportunityId\"}]}}");
		JsonAccount account = new JsonAccount();
		account.id = 5;
		account.name = "Acme";
		JsonOpportunity opportunity = new JsonOpportunity();
		opportunity.id = 33;
		opportunity.name = "New branch";
		Robolectric.buildActivity(OrderCreate.class, new Intent(RuntimeEnvironment.getApplication(), OrderCreate.class)
				.putExtra("object", opportunity).putExtra("account", account).putExtra("show_type", false)).setup();
		server.await(OPEN);
		server.await("/mobile/account/opportunities.action");

		for (StubServer.Call call : server.requests()) {
			if (call.path.equals("/mobile/account/opportunities.action")) {
				assertEquals("5", call.param("accountId"));
			}
		}
	}

	/** An agent order for a visited terminal keeps the opportunity row under the account row once the terminal's opportunities arrive. */
	@Test
	public void anAgentOrdersOpportunityRowStaysUnderItsAccount() throws Exception {
		server.reply("/mobile/account/opportunities.action", "{\"scode\":\"0\",\"body\":{\"currencyUnit\":\"USD\","
				+ "\"opportunities\":[{\"id\":33,\"name\":\"New branch\"}]}}");
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":["
				+ "{\"id\":1,\"itemName\":\"Account\",\"entryPropertyName\":\"order.accountId\",\"mustEnterFlg\":1},"
				+ "{\"id\":2,\"itemName\":\"Opportunity\",\"entryPropertyName\":\"order.opportunityId\",\"itemTypeEntry\":3,\"mustEnterFlg\":1}]}}");
		JsonTerminal terminal = new JsonTerminal();
		terminal.id = 8;
		terminal.name = "Corner shop";
		AgentOrderCreate create = Robolectric.buildActivity(AgentOrderCreate.class, new Intent(RuntimeEnvironment.getApplication(),
				AgentOrderCreate.class).putExtra("object", terminal).putExtra("show_type", false)).setup().get();
		server.await(OPEN);
		server.await("/mobile/account/opportunities.action");

		int[] account = new int[2], opportunity = new int[2];
		Touch.text(create, "Account").getLocationInWindow(account);
		Touch.text(create, "Opportunity").getLocationInWindow(opportunity);
		assertTrue(account[1] < opportunity[1]);
	}
}
