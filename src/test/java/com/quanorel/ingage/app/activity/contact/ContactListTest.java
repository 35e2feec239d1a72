package com.quanorel.ingage.app.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Contacts: the list loads the first page of contacts under the first smart view. */
@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/contact/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theFirstPageOfContactsIsListed() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":8,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"contacts\":[{\"id\":1,\"name\":\"Ann\"},{\"id\":2,\"name\":\"Bob\"}]}}");

		ContactList list = Robolectric.buildActivity(ContactList.class).setup().get();
		server.await(LIST);

		StubServer.Call call = server.request(LIST);
		assertNotNull(call);
		assertEquals("2", call.param("belongId"));
		assertEquals("8", call.param("filter"));
		assertEquals(2, list.entries.get(0).items.size());
	}
}
