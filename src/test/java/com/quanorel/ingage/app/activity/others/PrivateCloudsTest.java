/*
 * Tests the list of saved private clouds. Clouds are put into the screen's shared preferences as
 * host-to-name pairs before the screen is built. Rows are tapped by matching the host each row
 * shows. The chosen host is read back from the CacheDbHelper2 store under Url.HOST_KEY, and the
 * row ticks are read from their drawable resources.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switching between saved private clouds: the tapped host becomes the app's host. */
@RunWith(RobolectricTestRunner.class)
public class PrivateCloudsTest {

	/**
	 * Clicks each row of cloud_list whose info_value text equals the host. If no row shows that
	 * host, nothing is clicked and the following assertion fails.
	 */
	void tap(PrivateClouds clouds, String host) {
		ViewGroup list = (ViewGroup) clouds.findViewById(R.id.cloud_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView value = (TextView) list.getChildAt(i).findViewById(R.id.info_value);
			if (host.equals(value.getText().toString())) {
				list.getChildAt(i).performClick();
			}
		}
	}

	/**
	 * Opens a new helper each time, so the value comes from the store and not from the screen. The
	 * result is "" when no host is stored, and the helper is closed before returning.
	 */
	String storedHost(Context context) {
		CacheDbHelper2 helper = new CacheDbHelper2(context);
		String host = helper.getString(Url.HOST_KEY, "");
		helper.close();
		return host;
	}

	@Test
	public void tappingASavedCloudMakesItTheHost() {
		// Each entry maps a host to its display name; commit makes both readable before the screen
		// loads them during setup.
		RuntimeEnvironment.getApplication().getSharedPreferences(PrivateClouds.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("crm.one.example", "One").putString("crm.two.example", "Two").commit();
		PrivateClouds clouds = Robolectric.buildActivity(PrivateClouds.class).setup().get();

		tap(clouds, "crm.two.example");
		assertEquals("crm.two.example", storedHost(clouds));

		// Tapping the first cloud after the second shows the stored host follows the latest tap.
		tap(clouds, "crm.one.example");
		assertEquals("crm.one.example", storedHost(clouds));
	}

	@Test
	public void onlyTheTappedCloudIsTicked() {
		RuntimeEnvironment.getApplication().getSharedPreferences(PrivateClouds.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("crm.b.example", "B").commit();
		PrivateClouds clouds = Robolectric.buildActivity(PrivateClouds.class).setup().get();

		tap(clouds, "crm.b.example");

		ViewGroup list = (ViewGroup) clouds.findViewById(R.id.cloud_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			boolean tapped = "crm.b.example".equals(((TextView) list.getChildAt(i).findViewById(R.id.info_value)).getText().toString());
			ImageView arrow = (ImageView) list.getChildAt(i).findViewById(R.id.info_arrow);
			// getCreatedFromResId gives the drawable resource each arrow was made from: box_tick
			// for the tapped row, box_blank for any other.
			assertEquals(tapped ? R.drawable.box_tick : R.drawable.box_blank, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		}
	}
}
