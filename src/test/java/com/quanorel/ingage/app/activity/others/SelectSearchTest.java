package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a record: the search for the passed key lists the accounts found under the screen's title. */
@RunWith(RobolectricTestRunner.class)
public class SelectSearchTest {

	static final String SEARCH = "/mobile/account/search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theAccountsFoundAreListed() throws Exception {
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"accounts\":[{\"id\":1,\"accountName\":\"Acme\"},{\"id\":2,\"accountName\":\"Acme East\"}]}}");

		SelectSearch search = Robolectric.buildActivity(SelectSearch.class,
				new Intent().putExtra("list_type", 0).putExtra("select_type", 4).putExtra("search_key", "Acme")).setup().get();
		server.await(SEARCH);

		assertEquals("Acme", server.request(SEARCH).param("key"));
		assertEquals(search.getString(R.string.search_result), ((TextView) search.findViewById(R.id.title)).getText().toString());
		assertTrue(search.listView.getHeight() > 200);
		assertEquals(2, search.dataList.size());
		assertTrue(search.findViewById(R.id.clear).getWidth() >= 24);
		Touch.tap(search.findViewById(R.id.clear));
		assertEquals("", search.searchEditText.getText().toString());
	}
}
