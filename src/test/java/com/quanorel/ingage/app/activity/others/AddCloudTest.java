/*
 * Drives the saved-clouds screen through its add button into the add form and back, then checks
 * the list's rows, the preferences file and the cache database. The add helper returns the form's
 * result to the list only when confirming finished the form, so a refused host leaves the list as
 * it was and the form stays open with a toast.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.ipc.tools.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding a private cloud from the saved-clouds list: the new host is kept, listed and selected. */
@RunWith(RobolectricTestRunner.class)
public class AddCloudTest {

	/**
	 * Types the name and host into the form opened from the list's button and confirms it by its
	 * label; the form is returned so callers can tell whether it closed.
	 */
	AddCloud add(PrivateClouds clouds, String name, String host) {
		Touch.tap(clouds.findViewById(R.id.button));
		Intent open = shadowOf(clouds).getNextStartedActivity();
		AddCloud add = Robolectric.buildActivity(AddCloud.class, open).setup().get();
		((EditText) add.findViewById(R.id.cloud_name)).setText(name);
		((EditText) add.findViewById(R.id.cloud_value)).setText(host);
		Touch.tap(add, add.getString(R.string.confirm));
		// A refused entry keeps the form open, so no result is delivered and the list is not
		// reloaded.
		if (add.isFinishing()) {
			shadowOf(clouds).receiveResult(open, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		}
		return add;
	}

	@Test
	public void addedCloudIsListedSavedAndSelected() {
		PrivateClouds clouds = Robolectric.buildActivity(PrivateClouds.class).setup().get();
		// Rows are counted first so the check stays relative to whatever clouds the list already
		// holds.
		int rows = ((ViewGroup) clouds.findViewById(R.id.cloud_list)).getChildCount();

		add(clouds, "Branch", "crm.branch.example");

		assertEquals(rows + 1, ((ViewGroup) clouds.findViewById(R.id.cloud_list)).getChildCount());
		// The preferences file keys each cloud by its host with the name as value, so looking up
		// the host gives back "Branch".
		assertEquals("Branch", clouds.getSharedPreferences(PrivateClouds.PREFS_NAME, Context.MODE_PRIVATE)
				.getString("crm.branch.example", null));
		// The selected host is read from the cache database under Url.HOST_KEY, with an empty
		// default if nothing was selected.
		CacheDbHelper2 helper = new CacheDbHelper2(clouds);
		assertEquals("crm.branch.example", helper.getString(Url.HOST_KEY, ""));
		helper.close();
	}

	@Test
	public void hostAlreadySavedIsRefused() {
		PrivateClouds clouds = Robolectric.buildActivity(PrivateClouds.class).setup().get();
		int rows = ((ViewGroup) clouds.findViewById(R.id.cloud_list)).getChildCount();

		// The test expects this host to be among the saved ones already, so confirming must not
		// finish the form.
		AddCloud add = add(clouds, "Again", "public-cloud.example");

		assertFalse(add.isFinishing());
		assertNotNull(ShadowToast.getLatestToast());
		assertEquals(rows, ((ViewGroup) clouds.findViewById(R.id.cloud_list)).getChildCount());
	}
}
