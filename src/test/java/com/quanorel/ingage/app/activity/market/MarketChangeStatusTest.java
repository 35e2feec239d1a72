/*
 * Checks MarketChangeStatus with a JsonAccounts parsed from a JSON reply. Its accounts and status
 * names are empty; its two participation statuses become the rows of stepsLayout, and the first
 * row starts marked. Tapping "Attended" and then Confirm finishes the screen with RESULT_OK and
 * the status id.
 */
package com.quanorel.ingage.app.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.util.LabelUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Participation status of a campaign's accounts, as the account status step opens it: the statuses
 * of the loaded accounts are offered with the first one marked, and the one tapped is returned.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketChangeStatusTest {

	@Test
	public void theTappedStatusIsReturned() throws Exception {
		JsonAccounts accounts = new JsonAccounts();
		// The accounts and statusNames arrays are empty, so the two rows can come only from
		// partakeStatuses.
		accounts.setJson(new JSONObject("{\"scode\":\"0\",\"body\":{\"accounts\":[],\"statusNames\":[],"
				+ "\"partakeStatuses\":[{\"id\":1,\"name\":\"Invited\"},{\"id\":2,\"name\":\"Attended\"}]}}"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketChangeStatus.class);
		intent.putExtra("detail", accounts);
		// The title is the participation label, as the account status step passes it.
		intent.putExtra("title", LabelUtils.getTemplateString(RuntimeEnvironment.getApplication(), R.string.market_participate));
		MarketChangeStatus status = Robolectric.buildActivity(MarketChangeStatus.class, intent).setup().get();
		assertEquals(2, status.stepsLayout.getChildCount());
		// The first row's check mark is visible before any tap, so a choice is always preselected.
		assertEquals(View.VISIBLE, status.stepsLayout.getChildAt(0).findViewById(R.id.selected).getVisibility());

		Touch.tap(status, "Attended");
		// Tapping a row alone returns nothing; Confirm finishes the screen with the chosen row.
		Touch.tap(status, "Confirm");

		assertTrue(status.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(status).getResultCode());
		// The JSON id 2 comes back as the string "2".
		assertEquals("2", shadowOf(status).getResultIntent().getStringExtra("id"));
	}
}
