/*
 * Checks the menu settings screen, which is built from a title, a list of menu items and a bundle
 * that maps each item name to an int array. One test taps the first row's switch twice and expects
 * a stored boolean preference to go off and then on again, with RESULT_OK set on the screen. The
 * other test opens the screen with no entries and expects an empty content container. Each test
 * signs in first through ServerRule.signIn().
 */
package com.quanorel.ingage.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Menu settings: switching an entry off hides it from the menu tab for this user only. */
@RunWith(RobolectricTestRunner.class)
public class MenuSettingTest {

	@Test
	public void togglingAnEntryStoresItPerUserAndReportsAChange() {
		ServerRule.signIn();
		JsonMenuItem account = new JsonMenuItem();
		account.name = "account";
		ArrayList<JsonMenuItem> list = new ArrayList<JsonMenuItem>();
		list.add(account);
		Bundle map = new Bundle();
		// The map's key must match the item's name, "account". Its int array holds two numbers,
		// then a drawable id and a string id.
		map.putIntArray("account", new int[] { 3, 3, R.drawable.menu_account, R.string.menu_account });
		Intent intent = new Intent().putExtra("title", "CRM").putParcelableArrayListExtra("list", list).putExtra("map", map);
		MenuSetting setting = Robolectric.buildActivity(MenuSetting.class, intent).setup().get();
		// The heading is the passed title with " Settings" appended, so "CRM" reads "CRM
		// Settings".
		assertEquals("CRM Settings", ((TextView) setting.findViewById(R.id.title)).getText().toString());
		ViewGroup content = (ViewGroup) setting.findViewById(R.id.content);
		// The expected preference key is plain concatenation: "1001", then MENU_SETTING_KEY, then
		// the item name.
		String key = "1001" + MenuSetting.MENU_SETTING_KEY + "account";

		// The row's name and its switch stand on one line, the switch after the name, under the title.
		int[] title = new int[2], name = new int[2], button = new int[2];
		setting.findViewById(R.id.title).getLocationOnScreen(title);
		content.getChildAt(0).findViewById(R.id.menu_name).getLocationOnScreen(name);
		content.getChildAt(0).findViewById(R.id.setting_button).getLocationOnScreen(button);
		// Screen coordinates in pixels: the title's y must be smaller than the name's y, and the
		// name's x smaller than the switch's x. The two y values may differ by less than 24, so a
		// switch centred a little off the text line still passes.
		assertTrue(title[1] < name[1] && name[0] < button[0] && Math.abs(name[1] - button[1]) < 24);

		// Touch.tap dispatches through the window at the switch's visible centre, so it fails if
		// the switch is hidden or has no visible area.
		Touch.tap(content.getChildAt(0).findViewById(R.id.setting_button));

		// The read uses a default of true, so only an explicitly stored false passes.
		assertFalse(AppContext.getInstance().getPreferences().getBoolean(key, true));
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

		// The second toggle uses performClick directly rather than a dispatched touch. Either path
		// must flip the stored value.
		content.getChildAt(0).findViewById(R.id.setting_button).performClick();

		// The read uses a default of false here, so only a stored true passes.
		assertTrue(AppContext.getInstance().getPreferences().getBoolean(key, false));
	}

	@Test
	public void aMenuWithoutEntriesOpensWithNoRows() {
		ServerRule.signIn();
		// The list and the map are both empty but present.
		Intent intent = new Intent().putExtra("title", "CRM").putParcelableArrayListExtra("list", new ArrayList<JsonMenuItem>()).putExtra("map", new Bundle());
		MenuSetting setting = Robolectric.buildActivity(MenuSetting.class, intent).setup().get();

		assertEquals("CRM Settings", ((TextView) setting.findViewById(R.id.title)).getText().toString());
		assertEquals(0, ((ViewGroup) setting.findViewById(R.id.content)).getChildCount());
	}
}
