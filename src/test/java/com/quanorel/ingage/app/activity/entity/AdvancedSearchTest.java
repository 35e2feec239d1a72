package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountList;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Advanced search: a condition added through AddTheCondition and ChooseTheCondition opens the account list searched by it. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSearchTest {

	@Before
	public void signedIn() {
		User user = new User();
		user.setUid("1001");
		user.setName("Demo");
		user.setToken("t-1");
		UserPrefs.saveUser(user);
	}

	static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void anAddedConditionSearchesTheAccounts() throws Exception {
		JsonItem item = new JsonItem();
		item.id = 55;
		item.itemName = "Name";
		item.searchType = 1;
		ArrayList<JsonItem> items = new ArrayList<JsonItem>();
		items.add(item);
		AdvancedSearch search = Robolectric.buildActivity(AdvancedSearch.class, new Intent().putExtra("list", items)
				.putExtra("businessTypes", new ArrayList<JsonItem>()).putExtra("belongId", 1L)).setup().get();

		tap(search.findViewById(R.id.add_the_condition));
		Intent addIntent = shadowOf(search).getNextStartedActivity();
		AddTheCondition add = Robolectric.buildActivity(AddTheCondition.class, addIntent).setup().get();
		add.conditionLayout.getChildAt(0).performClick();
		Intent chooseIntent = shadowOf(add).getNextStartedActivity();
		ChooseTheCondition choose = Robolectric.buildActivity(ChooseTheCondition.class, chooseIntent).setup().get();
		((EditText) choose.findViewById(R.id.edit_now)).setText("Acme");
		choose.confirmButton.performClick();
		shadowOf(add).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		shadowOf(search).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		assertTrue(add.isFinishing());
		assertEquals(1, search.topConditionLayout.getChildCount());

		search.findViewById(R.id.confirm).performClick();
		Intent result = shadowOf(search).getNextStartedActivity();
		assertEquals(AccountList.class.getName(), result.getComponent().getClassName());
		Url url = result.getParcelableExtra("condition_url");
		Uri uri = Uri.parse(url.getUrl());
		assertEquals("/mobile/account/adv-search.action", uri.getPath());
		JSONArray conditions = new JSONArray(uri.getQueryParameter("conditions"));
		assertEquals("55", conditions.getJSONObject(0).getString("item"));
		assertEquals("Acme", conditions.getJSONObject(0).getString("value"));
	}
}
