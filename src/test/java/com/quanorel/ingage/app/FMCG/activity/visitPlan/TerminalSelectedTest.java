/*
 * Opens the picked-stores screen with North (id 1) and South (id 2). It enters delete mode, ticks
 * South, and checks that the confirm label counts one and that confirming returns only North.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The visit plan's picked stores: in select mode the delete button counts the ticked stores and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class TerminalSelectedTest {

	@Test
	public void aTickedStoreIsCountedAndDeleted() throws Exception {
		ServerRule.signIn();
		ArrayList<JsonTerminal> stores = new ArrayList<JsonTerminal>();
		for (String name : new String[] { "North", "South" }) {
			JsonTerminal store = new JsonTerminal();
			// Ids follow list position: North 1, South 2.
			store.id = stores.size() + 1;
			store.name = name;
			stores.add(store);
		}
		TerminalSelected picked = Robolectric.buildActivity(TerminalSelected.class,
				new Intent().putExtra("user_id", 1001L).putParcelableArrayListExtra("terminalList", stores)).setup().get();

		// Stores can only be ticked once the delete layout has switched the screen to select mode.
		Touch.tap(picked.deleteLayout);
		Touch.tap(picked, "South");
		assertEquals("Delete(1)", picked.confirmText.getText().toString());
		Touch.tap(picked.confirmText);

		// What is left comes back in the result's terminalList extra.
		ArrayList<JsonTerminal> left = shadowOf(picked).getResultIntent().getParcelableArrayListExtra("terminalList");
		assertEquals(1, left.size());
		assertEquals("North", left.get(0).name);
	}
}
