/*
 * Walks a search from SeekList through AdvancedSearch, AddTheCondition and ChooseTheCondition,
 * built from one searchable field (item 55, Name). Each screen is built from the intent the
 * previous one started. Results are handed back in reverse order, first choose to add, then add to
 * search. Search then starts AccountList with a condition_url, and the test checks the account
 * search that AccountList sends carries the chosen condition.
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartView;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account.AccountList;
import com.quanorel.ingage.app.activity.sales_leads.SeekList;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Advanced search, opened from the search screen: a condition added through AddTheCondition and ChooseTheCondition opens the account list, which loads the search's results. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void anAddedConditionSearchesTheAccounts() throws Exception {
		// The only searchable field: id 55, named Name, with searchType 1; this id is the item
		// expected in the sent condition.
		JsonItem item = new JsonItem();
		item.id = 55;
		item.itemName = "Name";
		item.searchType = 1;
		JsonSmartView smartView = new JsonSmartView();
		smartView.items.add(item);
		// SeekList gets an empty value list, belongId 1 and the smart view holding that single
		// field.
		SeekList seek = Robolectric.buildActivity(SeekList.class, new Intent().putExtra("values", new ArrayList<JsonItem>())
				.putExtra("belongId", 1L).putExtra("smartViews", smartView)).setup().get();
		// the advanced-search icon beside the search text, the add-condition row, the field, its value and Confirm
		Touch.tap(seek.findViewById(R.id.search_smartView));
		AdvancedSearch search = Robolectric.buildActivity(AdvancedSearch.class, shadowOf(seek).getNextStartedActivity()).setup().get();

		// Touch.tap with text taps the view showing that text on the given screen.
		Touch.tap(search, "Add the condition");
		Intent addIntent = shadowOf(search).getNextStartedActivity();
		AddTheCondition add = Robolectric.buildActivity(AddTheCondition.class, addIntent).setup().get();
		Touch.tap(add, "Name");
		Intent chooseIntent = shadowOf(add).getNextStartedActivity();
		ChooseTheCondition choose = Robolectric.buildActivity(ChooseTheCondition.class, chooseIntent).setup().get();
		((EditText) choose.findViewById(R.id.edit_now)).setText("Acme");
		Touch.tap(choose, "Confirm");
		// ChooseTheCondition's result goes to AddTheCondition first, then AddTheCondition's result
		// to AdvancedSearch; AddTheCondition is expected to finish after it receives the choice.
		shadowOf(add).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		shadowOf(search).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		assertTrue(add.isFinishing());
		// The chosen condition appears as one row in the top condition layout.
		assertEquals(1, search.topConditionLayout.getChildCount());

		Touch.tap(search, "Search");
		Intent result = shadowOf(search).getNextStartedActivity();
		assertEquals(AccountList.class.getName(), result.getComponent().getClassName());
		// Only the path of the url is compared, so query parameters on it do not affect the check.
		Url url = result.getParcelableExtra("condition_url");
		assertEquals("/mobile/account/adv-search.action", Uri.parse(url.getUrl()).getPath());

		// Registered before building AccountList, whose smart view reply comes from this path.
		server.reply("/mobile/smart-view/smart-views.action", "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":7,\"name\":\"Mine\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		Robolectric.buildActivity(AccountList.class, result).setup();
		server.await("/mobile/account/adv-search.action");
		StubServer.Call call = server.request("/mobile/account/adv-search.action");
		// The search is sent for the first page.
		assertEquals("1", call.param("page"));
		JSONArray conditions = new JSONArray(call.param("conditions"));
		// The condition sent is the field id 55 with the value Acme typed in ChooseTheCondition.
		assertEquals("55", conditions.getJSONObject(0).getString("item"));
		assertEquals("Acme", conditions.getJSONObject(0).getString("value"));
	}
}
