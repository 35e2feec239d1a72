package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Patrol plans (nothing in the program opens this screen): another person's plan is titled with their name and offers no adding. */
@RunWith(RobolectricTestRunner.class)
public class PatrolPlanListTest {

	@Test
	public void anotherPersonsPlanCannotBeAddedTo() {
		ServerRule.signIn();
		JsonUser lee = new JsonUser();
		lee.uid = "1002";
		lee.name = "Lee";

		PatrolPlanList plans = Robolectric.buildActivity(PatrolPlanList.class, new Intent().putExtra("user", lee)).setup().get();

		assertEquals(true, ((TextView) plans.findViewById(R.id.title)).getText().toString().contains("Lee"));
		assertEquals(View.GONE, plans.findViewById(R.id.button).getVisibility());
	}
}
