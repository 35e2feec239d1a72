/*
 * Opens the partner list against a signed-in stub server that answers two requests: the smart
 * views, with one view of id 3, and the partner search, with two partners. As it opens, the list
 * asks for the first page filtered by that view. The test then builds a row from the first entry's
 * list and taps it to start PartnerMain. It builds that detail from the intent, then taps the add
 * button.
 */
package com.quanorel.ingage.app.activity.partner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Partners: the first page is listed by name, a tapped partner opens its detail, and the add button the create screen. */
@RunWith(RobolectricTestRunner.class)
public class PartnerListTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";
	static final String LIST = "/mobile/partner/adv-search.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void partnersAreListedAndOpenTheirDetail() throws Exception {
		// The only smart view has id 3, which the list request must send as its filter.
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":3,\"name\":\"All\",\"count\":2,\"conditions\":\"[]\"}],\"items\":[]}}");
		server.reply(LIST, "{\"scode\":\"0\",\"body\":{\"partners\":[{\"id\":21,\"name\":\"North Supply\"},{\"id\":22,\"name\":\"South Trade\"}]}}");

		// as the home menu's partner module opens it (ModuleClickListener)
		PartnerList list = Robolectric.buildActivity(PartnerList.class, new Intent()).setup().get();
		// The filter sent comes from the smart views reply, so waiting on the list request also
		// covers the smart views.
		server.await(LIST);

		assertEquals("3", server.request(LIST).param("filter"));
		assertEquals("1", server.request(LIST).param("page"));
		ListView rows = list.entries.get(0).listView;
		// Position headers + 1 is the second partner, South Trade, so more than the first row is
		// checked.
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows);
		assertEquals("South Trade", ((TextView) row.findViewById(R.id.textView)).getText().toString());
		row.performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(PartnerMain.class.getName(), detail.getComponent().getClassName());
		// The detail receives the tapped partner itself as the "object" extra, id 22.
		assertEquals(22, ((JsonPartner) detail.getParcelableExtra("object")).id);
		// the detail is titled Partner, not Account
		PartnerMain main = Robolectric.buildActivity(PartnerMain.class, detail).setup().get();
		assertEquals("Partner", ((TextView) main.findViewById(R.id.title)).getText().toString());
		// the add button opens the partner create screen
		list.findViewById(R.id.button).performClick();
		assertEquals(PartnerCreate.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
