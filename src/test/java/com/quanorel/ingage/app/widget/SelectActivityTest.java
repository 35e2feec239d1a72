/*
 * Opens the picker in two ways: with a list of check items for multiple choice, and with
 * select_type plus a field whose options sit in EntityDataHolder. The first test ticks one option,
 * confirms and reads the result intent. The second types into the search box and checks the
 * filtered adapter. Both tests sign in first.
 */
package com.quanorel.ingage.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Picking several options of a field (as MultiSelectClick opens the picker). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectActivityTest {

	@Test
	public void aTickedOptionIsReturnedByConfirm() {
		ServerRule.signIn();
		// Three options with ids 1 to 3, each named after its id.
		ArrayList<JsonCheckItem> options = new ArrayList<JsonCheckItem>();
		for (int i = 1; i <= 3; i++) {
			JsonCheckItem option = new JsonCheckItem();
			option.checkItemId = i;
			option.checkItemName = "Option " + i;
			options.add(option);
		}
		SelectActivity select = Robolectric.buildActivity(SelectActivity.class,
				new Intent().putParcelableArrayListExtra("itemList", options)).setup().get();
		// the title bar's back icon has its room
		View back = select.findViewById(R.id.back);
		// Measured in pixels, the icon must be at least 24 in each direction.
		assertTrue(back.getWidth() >= 24 && back.getHeight() >= 24);

		Touch.tap(select, "Option 2");
		Touch.tap(select, "Confirm");

		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		// Only the ticked option comes back, under the same itemList key it was passed in with.
		ArrayList<JsonCheckItem> picked = shadowOf(select).getResultIntent().getParcelableArrayListExtra("itemList");
		assertEquals(1, picked.size());
		assertEquals(2, picked.get(0).checkItemId);
	}

	/** A long option list (as SingleSelectClick opens the picker) finds an option by the name as shown. */
	@Test
	public void searchFindsAnOptionByItsName() {
		ServerRule.signIn();
		JsonItem field = new JsonItem();
		field.setId(7L);
		for (int i = 1; i <= 60; i++) {
			JsonSelectItem option = new JsonSelectItem();
			option.selectItemId = i;
			option.selectItemName = "Option " + i;
			field.selectItems.add(option);
		}
		// The options are handed to EntityDataHolder before clearSelectItems runs on the field
		// that goes into the intent.
		EntityDataHolder.saveSingleItems(field);
		field.clearSelectItems();
		SelectActivity select = Robolectric.buildActivity(SelectActivity.class,
				new Intent().putExtra("select_type", true).putExtra("items", field)).setup().get();

		((EditText) select.findViewById(R.id.search_text)).setText("Option 7");

		ListView list = (ListView) select.findViewById(R.id.list_view);
		// Of the names Option 1 to Option 60, only one contains Option 7, since there is no Option
		// 70, so exactly one row remains.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Option 7", ((JsonSelectItem) list.getAdapter().getItem(0)).getSelectItemName());
	}
}
