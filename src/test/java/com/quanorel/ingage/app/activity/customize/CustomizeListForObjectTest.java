/*
 * Tests CustomizeListForObject opened the way an account detail opens one of its custom objects.
 * The intent carries the list url, belongId 101 as a string, the parent id 9 and customize_from
 * 510. One test checks that the add button starts CustomizeCreate with those ids. The other checks
 * that a recycled list row opens the record it is currently bound to.
 */
package com.quanorel.ingage.app.activity.customize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An account's custom objects: the add button opens the create form for that object. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeListForObjectTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theAddButtonOpensTheCreateForm() throws Exception {
		// The key joins the signed-in user's uid, the object's belongId 101 and the CREATEABLE
		// suffix; setting it lets the list treat object 101 as creatable.
		AppContext.getInstance().getPreferences().edit().putBoolean(UserPrefs.loadUser().getUid() + "101" + JsonMenuItem.CREATEABLE, true).commit();
		JsonAccountDetail account = new JsonAccountDetail();
		// Account detail with one relation entry for object 101 that has a single entity type, id
		// 5.
		account.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"relationBelongs\":[{\"id\":101,\"name\":\"Visits\","
				+ "\"entityTypes\":[{\"id\":\"5\",\"typeName\":\"Site visit\"}]}]}}"));
		// as an account detail opens the list of one of its custom objects
		CustomizeListForObject list = Robolectric.buildActivity(CustomizeListForObject.class, new Intent()
				.putExtra("title", "Visits").putExtra("customize_list_url", new Url("/mobile/customize/adv-search.action"))
				.putExtra("belongId", "101").putExtra("id", 9L).putExtra("customize_from", 510)
				.putExtra("detail", account)).setup().get();

		// Touch.tap delivers a tap to the add button in the list's layout.
		Touch.tap(list.findViewById(R.id.button));

		Intent create = shadowOf(list).getNextStartedActivity();
		assertEquals(CustomizeCreate.class.getName(), create.getComponent().getClassName());
		// belongId travels on as the string 101, and the parent id 9 is read back as a long,
		// defaulting to 0 if it were missing.
		assertEquals("101", create.getStringExtra("belongId"));
		assertEquals(9L, create.getLongExtra("id", 0));
	}

	@Test
	public void aReusedRowOpensTheRecordItShows() throws Exception {
		// Two records, ids 8 and 9, so positions 0 and 1 map to different records.
		server.reply("/mobile/customize/adv-search.action", "{\"scode\":\"0\",\"body\":{\"customizes\":[{\"id\":8,\"name\":\"Visit 1\"},{\"id\":9,\"name\":\"Visit 2\"}]}}");
		CustomizeListForObject list = Robolectric.buildActivity(CustomizeListForObject.class, new Intent()
				.putExtra("title", "Visits").putExtra("customize_list_url", new Url("/mobile/customize/adv-search.action"))
				.putExtra("belongId", "101").putExtra("id", 9L).putExtra("customize_from", 510)).setup().get();
		// Waits until both records from the reply are held in customizes before building rows.
		server.await(() -> list.customizes.size() == 2);

		// scrolling hands the first record's row to the second record
		View row = list.adapter.getView(1, list.adapter.getView(0, null, list.listView), list.listView);
		// The row is built for position 0 and then passed back as the convertView for position 1,
		// as scrolling does. Clicking it must open record 9 at position 1, not record 8 it was
		// first built for.
		row.performClick();

		JsonCustomize opened = shadowOf(list).getNextStartedActivity().getParcelableExtra("object");
		assertEquals(9, opened.id);
	}
}
