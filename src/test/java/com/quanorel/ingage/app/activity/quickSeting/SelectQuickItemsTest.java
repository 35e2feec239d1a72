/*
 * Checks that choices made in the item picker reach the quick-action panel. The picker is reached
 * two ways: built directly, and opened from the panel's Settings tile. A choice is made by
 * clicking a row's selected view. The row helper climbs from any view to the child of its nearest
 * ListView parent, so a whole row's height can be compared with one line of text.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.JsonElement.JsonSetItemList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Quick actions: the items chosen and saved are the ones the quick-action panel shows. */
@RunWith(RobolectricTestRunner.class)
public class SelectQuickItemsTest {

	@Test
	public void chosenItemIsSavedAndShownOnThePanel() {
		ServerRule.signIn();
		// Starts from an empty saved list for app id 3. The panel below is built with the same app
		// id so that it reads the same choices.
		Intent intent = new Intent().putExtra("quickset", new JsonSetItemList()).putExtra("appId", 3);
		SelectQuickItems select = Robolectric.buildActivity(SelectQuickItems.class, intent).setup().get();
		int last = select.displayItems.size() - 1;
		JsonSetItem chosen = select.displayItems.get(last);

		// Builds the last row through the adapter and clicks its mark directly, so no layout or
		// scrolling is needed to reach it.
		select.adapter.getView(last, null, null).findViewById(R.id.selected).performClick();
		select.findViewById(R.id.confirm).performClick();

		QuickSetShow show = Robolectric.buildActivity(QuickSetShow.class, new Intent().putExtra("appId", 3)).setup().get();
		GridView grid = (GridView) show.findViewById(R.id.set_item);
		// Two tiles are expected, with the chosen item at position 0.
		assertEquals(2, show.adapter.getCount());
		TextView name = (TextView) show.adapter.getView(0, null, grid).findViewById(R.id.set_item_name);
		assertEquals(chosen.setItemName, name.getText().toString());
	}

	/**
	 * Opened from the panel's settings tile: each item is one row (icon, name, mark); its mark
	 * adds it, and on an added row, beside the drag handle, removes it again.
	 */
	@Test
	public void eachItemIsOneRowWhoseMarkAddsAndRemovesIt() {
		ServerRule.signIn();
		QuickSetShow show = Robolectric.buildActivity(QuickSetShow.class, new Intent()).setup().get();
		Touch.tap(show, "Settings");
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		SelectQuickItems select = Robolectric.buildActivity(SelectQuickItems.class, shadowOf(show).getNextStartedActivity()).setup().get();
		String item = select.displayItems.get(3).setItemName;

		TextView name = Touch.text(select, item);
		// A height under three text lines rules out a row that stacks its parts vertically.
		assertTrue(row(name).getHeight() < 3 * name.getLineHeight());
		Touch.tap(row(name).findViewById(R.id.selected));
		// Finding this text is the check itself: the counter must read 2 of 5 after the add, and 1
		// of 5 after the removal below.
		Touch.text(select, "Added(2/5)");
		Touch.tap(row(Touch.text(select, item)).findViewById(R.id.selected));
		Touch.text(select, "Added(1/5)");
	}

	/** The list row that holds view. */
	static View row(View view) {
		// Precondition: view sits somewhere inside a ListView. The loop climbs one parent per
		// round and returns that list's direct child.
		while (!(view.getParent() instanceof android.widget.ListView)) {
			view = (View) view.getParent();
		}
		return view;
	}
}
