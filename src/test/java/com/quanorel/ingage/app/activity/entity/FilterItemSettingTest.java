/*
 * One test drives CustomizeList through the FilterItemSetting screen it starts. The smart-views
 * reply supplies one filterable item, Region, and the list's key row has one child before anything
 * is added. Clicking that child starts the settings screen. The test ticks a field there,
 * confirms, and then hands RESULT_OK back to the list. The key row then holds two children, with
 * Region first.
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.customize.CustomizeList;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** List filters: a field added on the filter settings screen becomes a filter key of the list. */
@RunWith(RobolectricTestRunner.class)
public class FilterItemSettingTest {

	static final String SMART_VIEWS = "/mobile/smart-view/smart-views.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void anAddedFieldBecomesAFilterKey() throws Exception {
		server.reply(SMART_VIEWS, "{\"scode\":\"0\",\"body\":{\"smartViews\":[{\"id\":4,\"name\":\"All\",\"count\":0,\"conditions\":\"[]\"}],"
				+ "\"items\":[{\"id\":61,\"itemName\":\"Region\",\"searchType\":3,\"entryPropertyName\":\"customize.region\",\"entryPropertyNameOnly\":\"region\"}]}}");
		CustomizeList list = Robolectric.buildActivity(CustomizeList.class,
				new Intent().putExtra("id", 1001L).putExtra("customizemain_title", "Sites")).setup().get();
		server.await(SMART_VIEWS);
		LinearLayout keys = (LinearLayout) list.findViewById(R.id.screen_keys_layout);
		// One child before any field is added; after the round trip there are two, and the new key
		// is placed ahead of it.
		assertEquals(1, keys.getChildCount());

		keys.getChildAt(0).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		// The started intent is written to a Parcel and read back so its extras go through real
		// parcelling before FilterItemSetting is built from the copy.
		Parcel parcel = Parcel.obtain();
		open.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		FilterItemSetting setting = Robolectric.buildActivity(FilterItemSetting.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
		// The parcel is recycled only after createFromParcel has read the intent out of it.
		parcel.recycle();
		ListView fields = (ListView) setting.findViewById(R.id.list_view);
		// getView builds the row at adapter position 1 so its selected control can be clicked
		// directly without laying out the ListView.
		setting.adapter.getView(1, null, fields).findViewById(R.id.selected).performClick();
		setting.findViewById(R.id.confirm).performClick();
		// The result is handed back with null data, so the list's new key cannot come from the
		// result intent itself.
		shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);

		assertEquals(2, keys.getChildCount());
		assertEquals("Region", ((TextView) keys.getChildAt(0).findViewById(R.id.text)).getText().toString());
	}
}
