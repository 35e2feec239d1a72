/*
 * Robolectric tests that launch the condition picker with a JsonItem under "jsonItem" and act on
 * its views. After confirming, each test parses the "condition" JSON string from the result intent
 * and checks its item, type or value fields. The three cases are a typed text field, a separate
 * field shown for a win-rate entry property, and a value ticked from the item's value list. No
 * server replies are stubbed, so each test only signs in before it runs.
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonSmartViewItemValue;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Advanced search: a typed text condition comes back as item, operator and value. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTheConditionTest {

	@Before
	public void signedIn() {
		// The static sign-in is enough here because these tests stub no server replies and make no
		// awaited requests.
		ServerRule.signIn();
	}

	@Test
	public void theTypedConditionIsReturned() throws Exception {
		JsonItem item = new JsonItem();
		item.id = 55;
		item.itemName = "Name";
		// The condition's type field is expected to echo this searchType as the string "1".
		item.searchType = 1;
		ChooseTheCondition choose = Robolectric.buildActivity(ChooseTheCondition.class,
				new Intent().putExtra("jsonItem", item)).setup().get();

		// Confirm starts disabled and is enabled only once text has been typed into edit_now; both
		// assertions pin that rule down.
		assertFalse(choose.confirmButton.isEnabled());
		((EditText) choose.findViewById(R.id.edit_now)).setText("Acme");
		assertTrue(choose.confirmButton.isEnabled());
		Touch.tap(choose, "Confirm");

		assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
		// The result carries the condition as one JSON string extra, so it is parsed before its
		// fields are read; numeric ids come back as strings, e.g. id 55 as "55".
		JSONObject condition = new JSONObject(shadowOf(choose).getResultIntent().getStringExtra("condition"));
		assertEquals("55", condition.getString("item"));
		assertEquals("1", condition.getString("type"));
		assertEquals("Acme", condition.getString("value"));
	}

	@Test
	public void aTypedWinRateIsReturned() throws Exception {
		JsonItem item = new JsonItem();
		item.id = 57;
		item.itemName = "Win rate";
		item.searchType = 6;
		// With this entry property the test expects the dedicated R.id.edit field to be shown and
		// used instead of edit_now.
		item.setEntryPropertyName("opportunity.winRate");
		ChooseTheCondition choose = Robolectric.buildActivity(ChooseTheCondition.class,
				new Intent().putExtra("jsonItem", item)).setup().get();

		EditText winRate = (EditText) choose.findViewById(R.id.edit); // the win rate's own field
		assertTrue(winRate.isShown());
		winRate.setText("60");
		Touch.tap(choose, "Confirm");

		JSONObject condition = new JSONObject(shadowOf(choose).getResultIntent().getStringExtra("condition"));
		assertEquals("57", condition.getString("item"));
		// The value is the typed text "60" as given, and the item is this item's id 57.
		assertEquals("60", condition.getString("value"));
	}

	@Test
	public void aTickedValueIsReturned() throws Exception {
		JsonSmartViewItemValue gold = new JsonSmartViewItemValue();
		gold.id = 3;
		gold.name = "Gold";
		JsonItem item = new JsonItem();
		item.id = 56;
		item.searchType = 99;
		// The value's name "Gold" is what the tap finds on screen, while its id 3 is what the
		// condition must carry as value.
		item.values.add(gold);
		ChooseTheCondition choose = Robolectric.buildActivity(ChooseTheCondition.class,
				new Intent().putExtra("jsonItem", item)).setup().get();

		Touch.tap(choose, "Gold"); // the first tap ticks the value
		Touch.tap(choose, "Confirm");

		JSONObject condition = new JSONObject(shadowOf(choose).getResultIntent().getStringExtra("condition"));
		assertEquals("56", condition.getString("item"));
		assertEquals("3", condition.getString("value"));
	}
}
