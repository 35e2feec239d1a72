/*
 * Tests the Add more flow on CustomizeCreate. The open-create reply holds a required Name field
 * and an optional, empty Notes field. The form first shows only Name. Tapping add_more_layout
 * starts AddMoreItem, which lists Notes. Ticking Notes and confirming returns a result, and once
 * the form receives that result Notes joins it as a second row.
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.customize.CustomizeCreate;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Create forms: "Add more" lists the empty optional fields, and a ticked one joins the form. */
@RunWith(RobolectricTestRunner.class)
public class AddMoreItemTest {

	static final String OPEN = "/mobile/customize/open-create.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void aTickedFieldJoinsTheForm() throws Exception {
		// Name has mustEnterFlg 1 and Notes has none; neither has a value.
		server.reply(OPEN, "{\"scode\":\"0\",\"body\":{\"itemList\":[{\"id\":7,\"itemName\":\"Name\",\"itemTypeEntry\":1,\"mustEnterFlg\":1,"
				+ "\"entryPropertyName\":\"customize.name\",\"entryPropertyNameOnly\":\"name\"},{\"id\":8,\"itemName\":\"Notes\",\"itemTypeEntry\":1,"
				+ "\"entryPropertyName\":\"customize.notes\",\"entryPropertyNameOnly\":\"notes\"}]}}");
		CustomizeCreate create = Robolectric.buildActivity(CustomizeCreate.class,
				new Intent().putExtra("customizemain_title", "Sites").putExtra("belongId", 1001L)).setup().get();
		server.await(OPEN);
		// Only the required Name field is on the form before Add more is used.
		assertEquals(1, create.generalContainer.getChildCount());

		View more = create.findViewById(R.id.add_more_layout);
		// A down and an up at 5,5 inside the view make a tap on add_more_layout.
		more.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		more.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		Intent open = shadowOf(create).getNextStartedActivity();
		AddMoreItem add = Robolectric.buildActivity(AddMoreItem.class, open).setup().get();
		ListView list = (ListView) add.findViewById(R.id.list_view);
		// Lays out the option rows so getChildAt(0) returns a view.
		shadowOf(list).populateItems();
		// Notes is expected as the first option, since Name is already on the form.
		assertEquals("Notes", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
		list.getChildAt(0).performClick();
		add.findViewById(R.id.confirm).performClick();
		// the result crosses to the form as a parcel, as between screens on a device
		Parcel parcel = Parcel.obtain();
		// The result is written into the parcel, which is then rewound so it can be read back from
		// the start.
		shadowOf(add).getResultIntent().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		shadowOf(create).receiveResult(open, Activity.RESULT_OK, Intent.CREATOR.createFromParcel(parcel));

		// Notes becomes the second row of the form, after Name.
		assertEquals(2, create.generalContainer.getChildCount());
		assertEquals("Notes", ((TextView) create.generalContainer.getChildAt(1).findViewById(R.id.title_name)).getText().toString());
	}
}
