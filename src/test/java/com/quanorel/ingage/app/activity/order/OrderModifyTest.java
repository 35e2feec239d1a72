/*
 * Robolectric tests for editing an order. JsonOrderDetail is parsed from canned JSON and given to
 * OrderModify, either directly or through the intent that OrderDetail starts from its confirm
 * button. The form's fields are found through dataHolder by their parameter key, and each field's
 * value is its view. One test checks that the contact picker asks for the contacts of the order's
 * account and shows them. The other two change the comment, confirm, wait for the screen to
 * finish, and check the update call's orderId and paramMap values and the RESULT_OK result.
 */
package com.quanorel.ingage.app.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonOrder;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonProduct;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Order modify: the order's detail page offers the edit to a user allowed to change orders, the
 * edit form is filled from the detail, and the changed fields go to update with the order id.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderModifyTest {

	static final String UPDATE = "/mobile/order/update.action";

	/**
	 * Order 71 may be updated, has a comment field holding "Call first", and has an account item
	 * whose value is a JSON string for account 5. The same text also serves as the update reply.
	 */
	static final String DETAIL = "{\"scode\":\"0\",\"body\":{\"id\":71,\"canUpdate\":true,\"itemList\":["
			+ "{\"id\":1,\"itemName\":\"Comment\",\"entryPropertyName\":\"order.comment\",\"itemTypeEntry\":1,\"itemValue\":\"Call first\"},"
			+ "{\"id\":2,\"itemName\":\"Account\",\"entryPropertyName\":\"order.accountId\",\"itemValue\":\"{\\\"id\\\":5,\\\"name\\\":\\\"Acme\\\"}\"}]}}";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() {
		// Sets the preference that, together with JsonMenuItem.UPDATEABLE, gates changing orders;
		// it is set before each test so that the edit is offered.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001order" + JsonMenuItem.UPDATEABLE, true).commit();
	}

	@Test
	public void choosingAContactOffersTheOrderAccountsContacts() throws Exception {
		server.reply("/mobile/account/contacts.action", "{\"scode\":\"0\",\"body\":{\"contacts\":[{\"id\":\"1\",\"name\":\"Ann\"},{\"id\":\"2\",\"name\":\"Bob\"}]}}");
		JsonOrderDetail detail = new JsonOrderDetail();
		// Adds a required contact field (entry type 99) by replacing the closing "]}}", which
		// occurs only at the end of DETAIL.
		detail.setJson(new JSONObject(DETAIL.replace("]}}", ",{\"id\":3,\"itemName\":\"Contact\",\"entryPropertyName\":\"order.contactName\",\"itemTypeEntry\":99,\"mustEnterFlg\":1}]}}")));
		OrderModify modify = Robolectric.buildActivity(OrderModify.class, new Intent().putExtra("entity_detail", detail)).setup().get();
		// Each field's value is its input view; the contact button sits beside it in the same
		// parent.
		View contactField = (View) ((View) modify.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.contactName")).value).getParent();
		contactField.findViewById(R.id.contact).performClick();
		server.await("/mobile/account/contacts.action");
		// The request finishing does not mean its reply has been read, so the test also waits
		// until both contacts are held.
		server.await(() -> modify.contacts.size() == 2);

		// The accountId comes from the account item's JSON value in the detail.
		assertEquals("5", server.request("/mobile/account/contacts.action").param("accountId"));
		View chooser = modify.findViewById(R.id.bottom_choose_contact);
		assertEquals(View.VISIBLE, chooser.getVisibility());
		assertEquals(2, ((ViewGroup) chooser.findViewById(R.id.contact_area)).getChildCount());
	}

	@Test
	public void aChangedOrderIsSentToUpdate() throws Exception {
		// The update reply only needs an "scode" of "0" so that the save counts as done.
		server.reply(UPDATE, DETAIL);
		JsonOrderDetail detail = new JsonOrderDetail();
		detail.setJson(new JSONObject(DETAIL));
		JsonOrder order = new JsonOrder();
		order.id = 71;
		// As OrderMain.openDetailInfo opens the detail page.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetail.class);
		// "canModify" set to true is what makes the detail page's confirm button open the edit
		// form.
		intent.putExtra("detail", detail);
		intent.putExtra("object", order);
		intent.putExtra("canModify", true);
		intent.putExtra("list", new ArrayList<JsonProduct>());
		OrderDetail page = Robolectric.buildActivity(OrderDetail.class, intent).setup().get();
		page.findViewById(R.id.confirm).performClick();
		Intent edit = shadowOf(page).getNextStartedActivity();
		assertEquals(OrderModify.class.getName(), edit.getComponent().getClassName());

		// Built from the intent the detail page started, so the edit form gets exactly the extras
		// that page passes on.
		OrderModify modify = Robolectric.buildActivity(OrderModify.class, edit).setup().get();
		// The account is read from the detail's account item, whose value is a JSON string.
		assertEquals(5, modify.selectedAccount.id);
		TextView comment = (TextView) modify.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.comment")).value;
		assertEquals("Call first", comment.getText().toString());
		comment.setText("Deliver by noon");
		modify.confirmButton.performClick();
		// The screen finishes only after the update reply arrives, so the request is read after
		// this wait.
		server.await(modify::isFinishing);

		StubServer.Call call = server.request(UPDATE);
		// The id 71 is carried by both the detail and the order passed in.
		assertEquals("71", call.param("orderId"));
		assertEquals("Deliver by noon", call.param("paramMap['comment']"));
		assertTrue(modify.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
	}

	@Test
	public void anOrderWithoutATargetUserIsSentOnPcCode200() throws Exception {
		// Runs with pc code 200 and builds the form from the detail alone, with no order object,
		// to check that the comment is still sent and the result is RESULT_OK.
		AppPreferences.setPcCode(200);
		server.reply(UPDATE, DETAIL);
		JsonOrderDetail detail = new JsonOrderDetail();
		detail.setJson(new JSONObject(DETAIL));
		OrderModify modify = Robolectric.buildActivity(OrderModify.class, new Intent().putExtra("entity_detail", detail)).setup().get();
		((TextView) modify.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("order.comment")).value).setText("Deliver by noon");
		modify.confirmButton.performClick();
		server.await(modify::isFinishing);

		assertEquals("Deliver by noon", server.request(UPDATE).param("paramMap['comment']"));
		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
	}
}
