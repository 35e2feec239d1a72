package com.quanorel.ingage.app.activity.others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking an account: the search line names what it searches, and opens the search for accounts. */
@RunWith(RobolectricTestRunner.class)
public class SelectedTest {

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	@Test
	public void theSearchLineOpensTheAccountSearch() throws Exception {
		// as quick sign-in opens it when no account is near
		Intent intent = new Intent().putExtra("list_type", 0).putExtra("select_type", 4).putExtra("empty", true);
		Selected selected = Robolectric.buildActivity(Selected.class, intent).setup().get();

		Touch.tap(selected, "Search Account");
		Intent search = shadowOf(selected).getNextStartedActivity();
		assertEquals(SelectSearch.class.getName(), search.getComponent().getClassName());
		assertEquals(0, search.getIntExtra("list_type", -1));
	}
}
