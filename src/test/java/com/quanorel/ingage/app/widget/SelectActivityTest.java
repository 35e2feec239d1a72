package com.quanorel.ingage.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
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
		assertTrue(back.getWidth() >= 24 && back.getHeight() >= 24);

		Touch.tap(select, "Option 2");
		Touch.tap(select, "Confirm");

		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		ArrayList<JsonCheckItem> picked = shadowOf(select).getResultIntent().getParcelableArrayListExtra("itemList");
		assertEquals(1, picked.size());
		assertEquals(2, picked.get(0).checkItemId);
	}
}
