/*
 * Copies the static menuEnabled map, then leaves only the visit menu on. It opens the chooser with
 * one saved visit item (setType 121), ticks the row at position 3 and confirms. It expects
 * preferences to keep both 121 and 133 for user 1001. The @After puts the map back, since the map
 * is static and outlives each test.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quanorel.ingage.app.FMCG.Fragment.FmcgWorkFragment;
import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.JsonElement.JsonSetItemList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Fragment.ObjectMenuFragment;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the FMCG work items (from the work screen's settings): adding inventory to the saved visit item keeps both for this user. */
@RunWith(RobolectricTestRunner.class)
public class SelectWorkItmesTest {

	/**
	 * Taken when the test instance is built, before the test changes anything; JUnit builds a new
	 * instance for each test.
	 */
	final Map<String, Boolean> menus = new LinkedHashMap<String, Boolean>(FmcgWorkFragment.menuEnabled);

	@After
	public void restoreMenus() {
		// Clearing and refilling restores the same map object in place and drops keys the test
		// added.
		FmcgWorkFragment.menuEnabled.clear();
		FmcgWorkFragment.menuEnabled.putAll(menus);
	}

	@Test
	public void addedItemIsKeptWithTheSavedOnes() {
		ServerRule.signIn();
		// Every listed type is turned off so that visit alone stays on, which fixes which rows the
		// list shows and where they sit.
		for (String key : new String[] { ObjectMenuFragment.TYPE_ATTENDANCE_RECORD, ObjectMenuFragment.TYPE_SCHEDULE, ObjectMenuFragment.TYPE_ORDER,
				ObjectMenuFragment.TYPE_TASK, ObjectMenuFragment.TYPE_APPROVAL, ObjectMenuFragment.TYPE_RES_CENTER, ObjectMenuFragment.TYPE_COLLEAGUE,
				ObjectMenuFragment.TYPE_SCAN, ObjectMenuFragment.TYPE_WORK_REPORT, ObjectMenuFragment.TYPE_PRODUCT, ObjectMenuFragment.TYPE_EXPENSE,
				ObjectMenuFragment.TYPE_EXPENSE_ACCOUNT, ObjectMenuFragment.TYPE_CONTACT }) {
			FmcgWorkFragment.menuEnabled.put(key, false);
		}
		FmcgWorkFragment.menuEnabled.put(ObjectMenuFragment.TYPE_VISIT, true);
		JsonSetItemList saved = new JsonSetItemList();
		// 121 is the setType the saved string must still contain after confirming.
		JsonSetItem visit = new JsonSetItem("Visit", ObjectMenuFragment.TYPE_VISIT, 121);
		visit.seriation = 1;
		saved.setItemArrayList.add(visit);

		SelectWorkItmes select = Robolectric.buildActivity(SelectWorkItmes.class, new Intent().putExtra("fmcgworkset", saved)).setup().get();
		ListView rows = (ListView) select.findViewById(R.id.list_view);
		// Builds the row at position 3 straight from the adapter, with no layout needed; the
		// assertion below expects its item to be setType 133.
		View stock = rows.getAdapter().getView(3, null, rows);
		stock.findViewById(R.id.selected).performClick();
		select.findViewById(R.id.confirm).performClick();

		// The key ends in the signed-in user's id; the empty default makes the check fail if
		// nothing was saved.
		String kept = AppContext.getInstance().getPreferences().getString("fmcgworkset_1001", "");
		// On failure the saved string is printed as the message.
		assertTrue(kept, kept.contains("\"setType\":121") && kept.contains("\"setType\":133"));
		assertTrue(select.isFinishing());
	}
}
