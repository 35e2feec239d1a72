/*
 * Tests ContactList and the selected-contacts list. Smart views load first; the first view's id
 * then filters the first advanced-search request, and its contacts fill the first entry group. The
 * second test opens MultiSelectedList with one contact and checks that its second action offers
 * the contact's mobile number.
 */
package com.quanorel.ingage.app.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.DetailInfomationsTest;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contacts: the list loads the first page of contacts under the first smart view. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

	/**
	 * Smart views are requested before the contact list, since the list filter comes from them.
	 */
	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/contact/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theFirstPageOfContactsIsListed() throws Exception {
		// One smart view, id 8; its id becomes the list filter asserted below.
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":8,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"contacts\":[{\"id\":1,\"name\":\"Ann\"},{\"id\":2,\"name\":\"Bob\"}]}}");

		ContactList list = Robolectric.buildActivity(ContactList.class).setup().get();
		// Waiting on the list request ensures the smart views have already been handled.
		server.await(LIST);

		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		// belongId is checked as the literal "2" sent with the request.
		assertEquals("2", call.param("belongId"));
		// The filter is the first smart view's id, 8, sent as text.
		assertEquals("8", call.param("filter"));
		// Both stubbed contacts land in the first entry group's items.
		assertEquals(2, list.entries.get(0).items.size());
	}

	@Test
	public void aSelectedContactsPhoneActionOffersItsMobile() throws Exception {
		JsonContact contact = new JsonContact();
		contact.name = "Ann Lee";
		contact.mobile = "5550100";
		// The list extra is an ArrayList of JsonElementTitle, so the contact is passed as its base
		// type.
		ArrayList<JsonElementTitle> selected = new ArrayList<JsonElementTitle>();
		selected.add(contact);
		// as SelectedBarClickListener opens the picked contacts
		MultiSelectedList list = Robolectric.buildActivity(MultiSelectedList.class,
				new Intent().putExtra("title", "N selected").putExtra("list", selected).putExtra("list_type", 2)).setup().get();
		// The actions bar is waited for before its children are read, since findViewById returns
		// null until it exists.
		ServerRule.await(() -> list.findViewById(R.id.actions) != null);

		// The action at child index 1 must offer the contact's mobile, "5550100".
		DetailInfomationsTest.offers(list, ((ViewGroup) list.findViewById(R.id.actions)).getChildAt(1), "5550100");
	}
}
