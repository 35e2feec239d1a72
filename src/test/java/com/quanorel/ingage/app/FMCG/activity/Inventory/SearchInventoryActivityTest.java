/*
 * Drives SearchInventoryActivity, opened with an accountId extra, against a search reply that is
 * registered before each test builds the screen. searchFor types the keyword, taps the search row
 * and waits for both the request and its parsed reply.
 */
package com.quanorel.ingage.app.FMCG.activity.Inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching a store's stock (from its inventory list): the typed keyword finds the store's products; a blank one sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchInventoryActivityTest {

	static final String SEARCH = "/mobile/fmcg-inventory/search-inventory-product.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	SearchInventoryActivity search;

	@Before
	public void openForAStore() throws Exception {
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"entityDatas\":[{\"id\":3,\"name\":\"Cola 330ml\",\"productNumber\":\"12\"}]}}");
		// The long accountId 42 must come back in the request as "42".
		search = Robolectric.buildActivity(SearchInventoryActivity.class, new Intent().putExtra("accountId", 42L)).setup().get();
	}

	void searchFor(String keyword) throws Exception {
		((EditText) search.findViewById(R.id.search_text)).setText(keyword);
		// Idling runs the main-thread work left pending by the text change before the row is
		// tapped.
		shadowOf(Looper.getMainLooper()).idle();
		// The row is found by its text: Search followed by the keyword in quotes.
		Touch.tap(search, "Search\"" + keyword + "\"");
		// Up to 50 polls 20 ms apart, about one second in all, wait for the request; the second
		// loop idles for about another second so the reply can fill inventoryItems.
		for (int i = 0; i < 50 && server.request(SEARCH) == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void keywordFindsTheStoresProducts() throws Exception {
		searchFor("cola");

		assertEquals("cola", server.request(SEARCH).param("key"));
		assertEquals("42", server.request(SEARCH).param("accountId"));
		assertEquals(1, search.inventoryItems.size());
		assertEquals("Cola 330ml", search.inventoryItems.get(0).name);
	}

	@Test
	public void blankKeywordSendsNothing() throws Exception {
		((EditText) search.findViewById(R.id.search_text)).setText("   ");

		// Three spaces count as blank, so the search row stays hidden.
		assertFalse(search.findViewById(R.id.search_click).isShown());
		assertNull(server.request(SEARCH));
	}
}
