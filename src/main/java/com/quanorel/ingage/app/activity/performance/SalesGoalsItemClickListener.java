/*
 * Single-choice handler for a sales-goal row. It hides the check image on every row of the layout
 * and shows it on the tapped one. It then records the goal's entryPropertyName on
 * SelectEntityTypes and returns it at once as the "salasGoals" extra with RESULT_OK before closing
 * the activity.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonOverChartSalesGoals;
import com.quanorel.ingage.app.R;

class SalesGoalsItemClickListener implements View.OnClickListener
{
	final SelectEntityTypes selectTypes;
	final LinearLayout layout;
	final JsonOverChartSalesGoals goals;

	SalesGoalsItemClickListener(final SelectEntityTypes selectTypes, final LinearLayout layout ,JsonOverChartSalesGoals goals)
	{
		this.selectTypes = selectTypes;
		this.layout = layout;
		this.goals = goals;
	}

	@Override
	public void onClick(final View v)
	{
		NBSEventTrace.onClickEvent(v);
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			((ImageView) layout.getChildAt(i).findViewById(R.id.imageview_week)).setVisibility(View.GONE);
		}
		v.findViewById(R.id.imageview_week).setVisibility(View.VISIBLE);
		selectTypes.salesGoals = ""+goals.entryPropertyName;
		Intent intent = new Intent();
		// The key is spelled "salasGoals", the same spelling ScreenUpdateCallback writes, so
		// readers must match it exactly.
		intent.putExtra("salasGoals",selectTypes.salesGoals);
		selectTypes.setResult(Activity.RESULT_OK, intent);
		selectTypes.finish();
		
	}
}
