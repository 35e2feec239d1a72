/*
 * Checks the menu catalogue's default choices and how they combine with a stored one. The first
 * listed item is taken as a main menu. The first optional item is switched on straight in the
 * screen's shared preferences, as a user's choice would be. Running initMenuPreferences again must
 * then keep main menus on, keep that choice, and leave every other optional menu off.
 */
package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** More apps: the menu catalogue shows main menus on the home page by default and keeps a user's choice. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppTest {

	@Before
	public void signedIn() {
		ServerRule.signIn();
	}

	@Test
	public void mainMenusStartShownOptionalOnesHiddenAndChoicesStay() {
		MoreApp more = Robolectric.buildActivity(MoreApp.class).setup().get();
		// The first item in menuItems must be of kind KIND_MAIN.
		TextRecord feed = more.menuItems.get(0);
		TextRecord optional = null;
		for (TextRecord item : more.menuItems) {
			// Only the first optional item is taken; the later optional ones are the items that
			// must stay off.
			if (optional == null && item.count == MoreApp.KIND_OPTIONAL) {
				optional = item;
			}
		}
		assertEquals(MoreApp.KIND_MAIN, feed.count);
		// The flag is stored under "menu" + the item's first value + "1001". commit writes it
		// before initMenuPreferences and isMenuEnabled run.
		more.getSharedPreferences(MoreApp.PREF_NAME, Context.MODE_PRIVATE).edit()
				.putBoolean("menu" + optional.first + "1001", true).commit();

		// Initialising again must keep the stored true rather than reset that optional menu to
		// off.
		MoreApp.initMenuPreferences(more, null);

		assertTrue(MoreApp.isMenuEnabled(more, feed.first));
		assertTrue(MoreApp.isMenuEnabled(more, optional.first));
		for (TextRecord item : more.menuItems) {
			if (item.count == MoreApp.KIND_OPTIONAL && item != optional) {
				assertFalse(MoreApp.isMenuEnabled(more, item.first));
			}
		}
	}
}
