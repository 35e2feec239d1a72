package com.quanorel.ingage.app.activity.quickSeting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonSetItem;
import com.quanorel.ingage.app.JsonElement.JsonSetItemList;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Quick actions: the items chosen and saved are the ones the quick-action panel shows. */
@RunWith(RobolectricTestRunner.class)
public class SelectQuickItemsTest {

	@Test
	public void chosenItemIsSavedAndShownOnThePanel() {
		ServerRule.signIn();
		Intent intent = new Intent().putExtra("quickset", new JsonSetItemList()).putExtra("appId", 3);
		SelectQuickItems select = Robolectric.buildActivity(SelectQuickItems.class, intent).setup().get();
		int last = select.displayItems.size() - 1;
		JsonSetItem chosen = select.displayItems.get(last);

		select.adapter.getView(last, null, null).findViewById(R.id.selected).performClick();
		select.findViewById(R.id.confirm).performClick();

		QuickSetShow show = Robolectric.buildActivity(QuickSetShow.class, new Intent().putExtra("appId", 3)).setup().get();
		GridView grid = (GridView) show.findViewById(R.id.set_item);
		assertEquals(2, show.adapter.getCount());
		TextView name = (TextView) show.adapter.getView(0, null, grid).findViewById(R.id.set_item_name);
		assertEquals(chosen.setItemName, name.getText().toString());
	}
}
