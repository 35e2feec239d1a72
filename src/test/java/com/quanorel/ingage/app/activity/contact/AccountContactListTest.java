/*
 * Tests AccountContactList as quick sign-in opens it. Tapping its "SearchContact" row must start
 * SelectSearch with the list type and account id.
 */
package com.quanorel.ingage.app.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.others.SelectSearch;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Quick sign-in's contact picker: its search row opens the contact search. */
@RunWith(RobolectricTestRunner.class)
public class AccountContactListTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theSearchRowOpensTheContactSearch() throws Exception {
		Url url = new Url("/mobile/account/contacts.action");
		// The account id is set both in the list Url and as a separate long extra; the search
		// intent is checked against the latter's value.
		url.putLong("accountId", 9);
		// as quick sign-in opens it to pick the account's contacts
		AccountContactList select = Robolectric.buildActivity(AccountContactList.class, new Intent()
				.putExtra("contact_list_url", url).putExtra("quickSignContact", true).putExtra("accountId", 9L)).setup().get();

		Touch.tap(select, "SearchContact");

		Intent search = shadowOf(select).getNextStartedActivity();
		assertEquals(SelectSearch.class.getName(), search.getComponent().getClassName());
		// A default of 0 is used, so a missing list_type extra fails this check instead of
		// passing.
		assertEquals(2, search.getIntExtra("list_type", 0));
		// The account id must be passed on to the search, so it looks only within that account.
		assertEquals(9L, search.getLongExtra("accountId", 0));
	}
}
