/*
 * Checks the library search screen against a stub server. With the repositorys extra set, typing a
 * key and clicking the search view sends that key with page 1. The two files in the reply become
 * the screen's result items in reply order, and the clear control then empties the field.
 */
package com.quanorel.ingage.app.activity.rescenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Resource library search: the typed key is sent and the files found are listed. */
@RunWith(RobolectricTestRunner.class)
public class TopFuzzySearchTest {

	static final String SEARCH = "/mobile/twitter-file/n-search-file.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void searchingTheLibraryListsTheFilesFound() throws Exception {
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"files\":[{\"id\":81,\"name\":\"Price list.pdf\",\"size\":2048},"
				+ "{\"id\":82,\"name\":\"Price terms.doc\",\"size\":1024}]}}");
		Intent intent = new Intent().putExtra("repositorys", true);
		TopFuzzySearch search = Robolectric.buildActivity(TopFuzzySearch.class, intent).setup().get();

		search.searchText.setText("Price");
		search.searchClickView.performClick();
		// Blocks until the stub has recorded the search request, so its parameters can be read.
		server.await(SEARCH);

		assertEquals("Price", server.request(SEARCH).param("key"));
		assertEquals("1", server.request(SEARCH).param("page"));
		assertEquals(2, search.resultItems.size());
		assertEquals("Price list.pdf", ((JsonResource) search.resultItems.get(0)).name);
		// Clearing only needs a tap; no request is awaited after it.
		Touch.tap(search.findViewById(R.id.clear));
		assertEquals("", search.searchText.getText().toString());
	}
}
