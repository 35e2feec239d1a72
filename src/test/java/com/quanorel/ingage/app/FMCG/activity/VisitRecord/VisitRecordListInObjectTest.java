/*
 * Opens the visit list of store 42 while the stubbed server returns two records. The request must
 * name the account and ask for page 1. Both records must reach the list's items in server order.
 * Tapping the visitor icon in a row must open ProfileHomePage. The main looper is idled before the
 * tap so the list's rows exist. findViewById then returns the icon of the first matching row in
 * the view tree.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A store's visits, opened from the store's page: the first page of its visit records is listed. */
@RunWith(RobolectricTestRunner.class)
public class VisitRecordListInObjectTest {

	static final String LIST = "/mobile/visit/visit-list-by-account.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void storesVisitsAreListed() throws Exception {
		// Two records for account 42, ids 7 and 8, both created by member 1001.
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"customizes\":[{\"id\":7,\"accountId\":42,\"accountName\":\"Corner Shop\",\"createdBy\":{\"id\":1001,\"name\":\"Ann\"}},{\"id\":8,\"accountId\":42,\"accountName\":\"Corner Shop\",\"createdBy\":{\"id\":1001,\"name\":\"Ann\"}}]}}");
		JsonTerminal store = new JsonTerminal();
		store.id = 42;
		store.name = "Corner Shop";

		VisitRecordListInObject list = Robolectric.buildActivity(VisitRecordListInObject.class, new Intent().putExtra("object", store)).setup().get();
		server.await(LIST);

		assertEquals("42", server.request(LIST).param("accountId"));
		assertEquals("1", server.request(LIST).param("page"));
		// Both records arrive, and item 0 must be record 7, so the list keeps the order the server
		// sent.
		assertEquals(2, list.items.size());
		assertEquals(7L, ((JsonVisitRecord) list.items.get(0)).recordId);
		// the visitor's picture opens the visitor's profile
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(list.listView.findViewById(R.id.visit_member_icon));
		// The started intent's component shows which screen the tap opened.
		assertEquals(ProfileHomePage.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
