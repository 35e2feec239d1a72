/*
 * Exercises global search under Robolectric. TopSearchAllAction queries ALL for the key passed as
 * type, and its account section's more row starts TopSearchMoreResult, which queries MORE page by
 * page. Both paths get the same reply of ten accounts with a count of 12. The first page therefore
 * holds ten rows, and clicking the row after them loads page 2 and raises the data count to 20. A
 * second test opens the more screen directly for leads and checks the no-content label for an
 * empty company field.
 */
package com.quanorel.ingage.app.activity.rescenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Global search: a section's "more" row opens the paged list of that type for the same key. */
@RunWith(RobolectricTestRunner.class)
public class TopSearchMoreResultTest {

	static final String ALL = "/mobile/search/all.action", MORE = "/mobile/search/account.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void moreAccountsListsEachPageOfTheKey() throws Exception {
		StringBuilder rows = new StringBuilder();
		// Builds ten account rows with ids 1 to 10; only the first row gets no leading comma.
		for (int i = 1; i <= 10; i++) {
			rows.append(i > 1 ? "," : "").append("{\"id\":" + i + ",\"accountName\":\"Acme " + i + "\",\"canView\":true}");
		}
		// A count of 12 is larger than the ten rows, so there is more to load; reusing this reply
		// for page 2 adds another ten, not the remaining two.
		String reply = "{\"scode\":\"0\",\"body\":{\"account\":{\"count\":12,\"list\":[" + rows + "],\"items\":[]}}}";
		server.reply(ALL, reply).reply(MORE, reply);
		Intent search = new Intent(RuntimeEnvironment.getApplication(), TopSearchAllAction.class).putExtra("type", "Acme");
		TopSearchAllAction all = Robolectric.buildActivity(TopSearchAllAction.class, search).setup().get();
		server.await(ALL);
		LinearLayout found = (LinearLayout) all.findViewById(R.id.linearLayout1_inner_account);
		// Same polling as a settle loop: up to 150 idles of the main looper, 20 ms apart, until
		// the account section has rows.
		for (int i = 0; i < 150 && found.getChildCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		TextView moreText = (TextView) all.findViewById(R.id.textView_more_account);
		// The more text shows 10, the number of rows in the reply; the click is sent to the text's
		// parent row.
		assertTrue(moreText.getText().toString().contains("10"));
		((View) moreText.getParent()).performClick();

		Intent opened = shadowOf(all).getNextStartedActivity();
		assertEquals(TopSearchMoreResult.class.getName(), opened.getComponent().getClassName());
		TopSearchMoreResult more = Robolectric.buildActivity(TopSearchMoreResult.class, opened).setup().get();
		server.await(MORE);

		// The key comes from the type extra given to the all screen.
		assertEquals("Acme", server.request(MORE).param("key"));
		assertEquals("1", server.request(MORE).param("page"));
		assertEquals(10, more.accountAdapter.getDataCount());
		assertEquals("Acme 1", more.accountItems.get(0).accountName);
		// The header starts with the reply's count of 12, not the ten rows loaded.
		assertTrue(((TextView) more.headView.findViewById(R.id.textView2)).getText().toString().startsWith("12"));

		// Position 10 is one past the ten loaded rows; clicking the view there loads the next
		// page.
		more.accountAdapter.getView(10, null, more.listView).performClick();
		server.await(MORE);
		assertEquals("2", server.request(MORE).param("page"));
		assertEquals(20, more.accountAdapter.getDataCount());
	}

	/** A lead found without a company shows the no-content label in the company field. */
	@Test
	public void aLeadWithoutACompanyShowsNoContent() throws Exception {
		// The Company item maps to lead.companyName, which the only row lacks.
		server.reply("/mobile/search/lead.action", "{\"scode\":\"0\",\"body\":{\"lead\":{\"count\":1,"
				+ "\"list\":[{\"id\":5,\"name\":\"Ann Lee\",\"canView\":true}],"
				+ "\"items\":[{\"itemName\":\"Company\",\"entryPropertyName\":\"lead.companyName\"}]}}}");
		// The lead extra and key open the lead results directly, without going through the all
		// screen.
		Intent opened = new Intent(RuntimeEnvironment.getApplication(), TopSearchMoreResult.class).putExtra("lead", true).putExtra("key", "Ann");
		TopSearchMoreResult more = Robolectric.buildActivity(TopSearchMoreResult.class, opened).setup().get();
		server.await("/mobile/search/lead.action");

		View row = more.leadAdapter.getView(0, null, more.listView);
		assertEquals("Ann Lee", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
		assertEquals(more.getString(R.string.no_content), ((TextView) row.findViewById(R.id.textView2_name)).getText().toString());
	}
}
