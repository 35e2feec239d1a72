/*
 * ModifyStep receives a "title" and a JsonItemValue under "steps" whose itemValue holds the
 * current step's selectItemId as a string. It returns the same parcelable type with itemValue set
 * to the chosen step. openSteps builds three steps with ids 1 to 3. The tests cover tapping and
 * confirming, a record with no current step where confirm waits for a pick, and a step with
 * stageStatus 3. For that step, confirm shows reasons from a JsonOpportunityDetail and returns the
 * tapped reason's value under "reason".
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.others.NameValue;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Object detail: the step picker returns the step the user tapped and confirmed. */
@RunWith(RobolectricTestRunner.class)
public class ModifyStepTest {

	@Before
	public void signedIn() {
		ServerRule.signIn();
	}

	// the picker over three steps, the record's current step being itemValue
	ModifyStep openSteps(String itemValue) {
		JsonItemValue steps = new JsonItemValue();
		steps.itemValue = itemValue;
		// Ids run 1 to 3 with names "Step 1" to "Step 3"; taps find rows by name, and results are
		// compared against the ids as strings.
		for (int i = 1; i <= 3; i++) {
			JsonSelectItem item = new JsonSelectItem();
			item.selectItemId = i;
			item.selectItemName = "Step " + i;
			steps.selectItems.add(item);
		}
		return Robolectric.buildActivity(ModifyStep.class,
				new Intent().putExtra("title", "Stage").putExtra("steps", steps)).setup().get();
	}

	@Test
	public void theTappedStepIsReturnedOnConfirm() {
		ModifyStep step = openSteps("1");

		LinearLayout list = (LinearLayout) step.findViewById(R.id.steps);
		// The steps layout has one row per select item.
		assertEquals(3, list.getChildCount());
		Touch.tap(step, "Step 2");
		Touch.tap(step, "Confirm");

		assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
		JsonItemValue chosen = shadowOf(step).getResultIntent().getParcelableExtra("steps");
		// The tapped "Step 2" has selectItemId 2, so itemValue comes back as "2".
		assertEquals("2", chosen.itemValue);
		// The second row's tick is visible after the tap.
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selected).getVisibility());
	}

	/** A record with no step chosen yet opens the picker with nothing ticked; confirm waits for a pick. */
	@Test
	public void withNoStepChosenYetTheTappedStepIsReturned() {
		ModifyStep step = openSteps("");

		LinearLayout list = (LinearLayout) step.findViewById(R.id.steps);
		// An empty itemValue matches no id, so even the first row shows no tick.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.selected).getVisibility());
		Touch.tap(step, "Confirm");
		// Confirm with nothing picked leaves the screen open instead of finishing.
		assertFalse(step.isFinishing());
		Touch.tap(step, "Step 3");
		Touch.tap(step, "Confirm");

		assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
		assertEquals("3", ((JsonItemValue) shadowOf(step).getResultIntent().getParcelableExtra("steps")).itemValue);
	}

	/** A lost stage (status 3) asks for the reason in the bottom dialog; the chosen reason is returned. */
	@Test
	public void aLostStageReturnsTheChosenReason() throws Exception {
		JsonItemValue steps = new JsonItemValue();
		steps.itemValue = "1";
		JsonSelectItem lost = new JsonSelectItem();
		// Built through setJson so the item carries stageStatus 3 alongside its id and name.
		lost.setJson(new JSONObject("{\"selectItemId\":1,\"selectItemName\":\"Lost\",\"stageStatus\":3}"));
		steps.selectItems.add(lost);
		JsonOpportunityDetail detail = new JsonOpportunityDetail();
		// The dialog shows the name "Too expensive", but the value "r1" is what must come back.
		detail.nameValues.add(new NameValue("Too expensive", "r1"));
		ModifyStep step = Robolectric.buildActivity(ModifyStep.class, new Intent().putExtra("title", "Stage")
				.putExtra("steps", steps).putExtra("detail", detail)).setup().get();

		// For this step, confirm opens the reason dialog instead of finishing at once.
		step.findViewById(R.id.confirm).performClick();
		TextView reason = (TextView) step.findViewById(R.id.type_text);
		assertEquals("Too expensive", reason.getText().toString());
		// The main looper is idled so the dialog's pending work runs before the reason is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		Touch.tap(reason);

		assertEquals(Activity.RESULT_OK, shadowOf(step).getResultCode());
		// The reason extra is the tapped reason's value, not its label.
		assertEquals("r1", shadowOf(step).getResultIntent().getStringExtra("reason"));
	}

	/** Nothing in the code opens ModifySalesStage; launched as its onCreate reads it. */
	@Test
	public void theSalesStageScreenShowsItsTitle() {
		// Only the title extra is given, and it must appear in the title view.
		ModifySalesStage stage = Robolectric.buildActivity(ModifySalesStage.class,
				new Intent().putExtra("title", "Stage")).setup().get();

		assertEquals("Stage", ((TextView) stage.findViewById(R.id.title)).getText().toString());
	}
}
