/*
 * Tests the company search list opened with a keyword. It fetches the filter options and the first
 * search from a stub server, then re-searches with an area chosen from the province sort. It also
 * checks that the listed filter drops down beside the result list and that a listed company's row
 * shows its badge and opens the company detail with its id.
 */
package com.quanorel.ingage.app.activity.bigData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Company search by keyword, then narrowed to one area. */
@RunWith(RobolectricTestRunner.class)
public class CompanySearchListTest {

	static final String OPTIONS = "/mobile/smart-search/industry.action";
	static final String SEARCH = "/mobile/smart-search/search-list.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Before
	public void setUp() throws Exception {
		// The options hold a single area, id 31, which the area filter later sends.
		server.reply(OPTIONS, "{\"scode\":\"0\",\"body\":{\"filters\":{\"area\":[{\"id\":31,\"name\":\"Shanghai\"}]}}}");
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"companies\":[{\"id\":\"c1\",\"name\":\"Acme Ltd\"}]}}");
	}

	/**
	 * Waits up to about 3 s, in 20 ms steps, until the path has had at least the given number of
	 * calls, then idles the main looper 20 times about 20 ms apart so the response reaches the
	 * views; it returns without failing when the count is never reached.
	 */
	void waitFor(String path, int calls) throws Exception {
		for (int i = 0; i < 150 && server.count(path) < calls; i++) {
			Thread.sleep(20);
		}
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Test
	public void keywordSearchThenAreaFilter() throws Exception {
		CompanySearchList list = Robolectric.buildActivity(CompanySearchList.class,
				new Intent().putExtra("key_word", "Acme")).setup().get();
		waitFor(OPTIONS, 1);
		waitFor(SEARCH, 1);

		assertEquals("Acme", server.request(SEARCH).param("key"));
		assertEquals(1, list.companyList.size());
		assertEquals("Acme Ltd", list.companyList.get(0).name);

		list.findViewById(R.id.sort_province).performClick();
		// The area row at index 1 is the single option the server offered, id 31; choosing it runs
		// a second search, hence the wait for two calls.
		list.provinceLayout.getChildAt(1).performClick();
		waitFor(SEARCH, 2);

		assertEquals("31", server.request(SEARCH).param("area"));
	}

	@Test
	public void listedOptionsDropDownOverTheListAndTheAreaHeaderShows() throws Exception {
		server.reply(OPTIONS, "{\"scode\":\"0\",\"body\":{\"filters\":{\"listed\":[{\"id\":1,\"name\":\"Listed\"}]}}}");
		CompanySearchList list = Robolectric.buildActivity(CompanySearchList.class,
				new Intent().putExtra("key_word", "Acme")).setup().get();
		waitFor(OPTIONS, 1);

		list.findViewById(R.id.sort_listed).performClick();
		// The third sort text belongs to the listed sort and must be visible once its options are
		// open.
		assertTrue(list.sortTexts[2].isShown());
		assertEquals(2, list.sortArea.getChildCount());
		// Sharing a parent with the result list means the options drop down over the list rather
		// than opening somewhere else.
		assertSame(list.resultList.getParent(), list.sortArea.getParent());
	}

	/** A listed company's row shows its Listed badge, and a tap on the row opens the company. */
	@Test
	public void aRowOpensItsCompanyDetail() throws Exception {
		server.reply(SEARCH, "{\"scode\":\"0\",\"body\":{\"companies\":[{\"id\":\"c1\",\"name\":\"Acme Ltd\",\"listed\":1}]}}");
		CompanySearchList list = Robolectric.buildActivity(CompanySearchList.class,
				new Intent().putExtra("key_word", "Acme")).setup().get();
		waitFor(SEARCH, 1);

		TextView listed = (TextView) list.resultList.findViewById(R.id.btn_listed);
		// The width check rules out a badge that is shown but laid out too narrow to read.
		assertTrue(listed.isShown() && listed.getWidth() > 20);
		assertEquals(list.getString(R.string.listed), listed.getText().toString());
		Touch.tap(list, "Acme Ltd");
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(CompanyDetail.class.getName(), started.getComponent().getClassName());
		assertEquals("c1", started.getStringExtra("companyId"));
	}
}
