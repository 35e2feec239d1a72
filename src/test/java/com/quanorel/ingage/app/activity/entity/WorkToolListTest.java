/*
 * One test opens WorkReportList with a stored work report count of 2 and stubbed replies for the
 * index, smart views and submitted-to-me list. It then checks that the filter key row holds
 * exactly the smart view's single filter item, "Type", and nothing else.
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.workreport.WorkReportList;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Work tools (here the work reports): every filter field of the smart view is a filter key from the start, with no add-filter row. */
@RunWith(RobolectricTestRunner.class)
public class WorkToolListTest {

	static final String SMART_VIEWS = "/mobile/workreport/smart-views.action";
	static final String TO_ME = "/mobile/workreport/list-submitted-to-myself.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void everyFilterFieldIsAKeyFromTheStart() throws Exception {
		// The count is stored before the screen is built so it is in place when the screen starts.
		AppPreferences.setWorkReportCount(2);
		server.reply("/mobile/workreport/index_n.action", "{\"scode\":\"0\",\"body\":{\"hasSubUser\":false}}");
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":3,\"name\":\"All\",\"count\":0,\"conditions\":\"[]\"}],"
				+ "\"items\":[{\"id\":62,\"itemName\":\"Type\",\"searchType\":3,\"entryPropertyName\":\"workreport.type\",\"entryPropertyNameOnly\":\"type\"}]}}");
		server.reply(TO_ME, "{\"scode\":\"0\",\"body\":{\"hasMore\":false,\"reports\":[]}}");

		WorkReportList list = Robolectric.buildActivity(WorkReportList.class).setup().get();
		// Keys are read only after the submitted-to-me list request has been made.
		server.await(TO_ME);

		LinearLayout keys = (LinearLayout) list.findViewById(R.id.screen_keys_layout);
		// Exactly one child, and it is the Type key, so no row is shown beside the item's own key.
		assertEquals(1, keys.getChildCount());
		assertEquals("Type", ((TextView) keys.getChildAt(0).findViewById(R.id.text)).getText().toString());
	}
}
