/*
 * Drives AccountCreate against a signed-in stub server. The open-create reply supplies the form's
 * item list, and confirming posts the field values to the create path. createWithReply shares the
 * set-up and the post between the saved and refused cases. It returns the activity once the
 * activity has either finished or made its confirm button clickable again. Other tests feed
 * differently shaped item lists and check what the form builds from them.
 */
package com.quanorel.ingage.app.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Accounts: a new account is saved and handed back to the list; one the server refuses keeps the form. */
@RunWith(RobolectricTestRunner.class)
public class AccountCreateTest {

	static final String OPEN = "/mobile/account/open-create.action";
	static final String CREATE = "/mobile/account/create.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/**
	 * Registers a one-field form whose name item holds "Acme", plus the given create reply. It
	 * waits until the form has rows before asserting on them.
	 */
	AccountCreate createWithReply(String reply) throws Exception {
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":99,"
				+ "\"entryPropertyName\":\"account.accountName\",\"entryPropertyNameOnly\":\"accountName\",\"itemValue\":\"Acme\"}]}}");
		server.reply(CREATE, reply);
		// as AccountList opens it
		AccountCreate create = Robolectric.buildActivity(AccountCreate.class,
				new Intent().putExtra("from_high_sea", false)).setup().get();
		server.await(() -> server.request(OPEN) != null && create.generalContainer.getChildCount() > 0);
		// Opened with from_high_sea false, the form is requested with createType 1.
		assertEquals("1", server.request(OPEN).param("createType"));
		// the screen's first input is the loaded name field, not a stray copy of the row's views
		assertEquals("Acme", ((TextView) create.findViewById(R.id.edit_now)).getText().toString());

		create.confirmButton.performClick();
		// Waits for the create request and for either outcome: the activity finishing, or the
		// confirm button clickable again after a refusal.
		server.await(() -> server.request(CREATE) != null && (create.isFinishing() || create.confirmButton.isClickable()));
		// Each value is posted under paramMap['<entryPropertyNameOnly>'], here accountName.
		assertEquals("Acme", server.request(CREATE).param("paramMap['accountName']"));
		return create;
	}

	@Test
	public void aNewAccountIsSaved() throws Exception {
		AccountCreate create = createWithReply("{\"scode\":\"0\",\"body\":{\"id\":12,\"name\":\"Acme\"}}");

		assertTrue(create.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
		// The saved account comes back under entity_update_result, with the id 12 from the create
		// reply.
		JsonAccountDec saved = shadowOf(create).getResultIntent().getParcelableExtra("entity_update_result");
		assertEquals(12, saved.getJsonAccount().id);
	}

	@Test
	public void aRefusedAccountKeepsTheFormOpen() throws Exception {
		// The create scode "account005" refuses the account: the activity must not finish, a
		// dialog must show, and the button must be clickable again.
		AccountCreate create = createWithReply("{\"scode\":\"account005\",\"body\":{}}");

		assertFalse(create.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(create.confirmButton.isClickable());
	}

	/** A form in sections whose last field is a text area shows its rows. */
	@Test
	public void aFormEndingInATextAreaIsShown() throws Exception {
		// A section item first, then a name field, then a text area holding "Call back" as the
		// last field.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":3,\"itemName\":\"Basic\",\"itemTypeEntry\":8,\"entryPropertyName\":\"account.basic\"},"
				+ "{\"id\":1,\"itemName\":\"Name\",\"itemTypeEntry\":99,\"entryPropertyName\":\"account.accountName\",\"itemValue\":\"Acme\"},{\"id\":2,\"itemName\":\"Note\",\"itemTypeEntry\":2,\"entryPropertyName\":\"account.comment\",\"itemValue\":\"Call back\"}]}}");
		AccountCreate create = Robolectric.buildActivity(AccountCreate.class, new Intent().putExtra("from_high_sea", false)).setup().get();
		server.await(OPEN);

		assertTrue(create.generalContainer.isShown());
		assertEquals("Call back", ((TextView) create.generalContainer.findViewById(R.id.text_area)).getText().toString());
	}

	/** A form with state, city and region offers the regions of the app's data file in one picker. */
	@Test
	public void stateCityAndRegionArePickedFromTheRegionData() throws Exception {
		// Row template filled with id, label and property name; used below for state, city and
		// region.
		String row = "{\"id\":%d,\"itemName\":\"%s\",\"itemTypeEntry\":1,\"entryPropertyName\":\"account.%s\",\"entryPropertyNameOnly\":\"%s\"}";
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[" + String.format(row, 1, "State", "state", "state") + ","
				+ String.format(row, 2, "City", "city", "city") + "," + String.format(row, 3, "Region", "region", "region") + "]}}");
		AccountCreate create = Robolectric.buildActivity(AccountCreate.class, new Intent().putExtra("from_high_sea", false)).setup().get();
		server.await(() -> create.regionItemRoot != null);

		// The picker's first province and region come from the app's region data, with three
		// provinces loaded.
		assertEquals("北京市", create.provinceNames[0]);
		assertEquals(3, create.provinceNames.length);
		assertEquals("东城区", create.selectedRegion);
	}
}
