/*
 * Handles a tap on one entity-type row in the SelectEntityTypes list. For a sales-funnel chart it
 * works as a single choice: it shows the check image on the tapped row only, then returns that
 * type's id at once as the "entityTypeIds" result. For other charts it toggles the tapped type's
 * selected flag and redraws every row's check image from the flags. The result is then left to
 * EntityTypesConfirmClickListener, which reads the same flags.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;

class EntityTypeItemClickListener implements View.OnClickListener
{
	final SelectEntityTypes selectTypes;
	final LinearLayout layout;
	final JsonMultyType type;

	EntityTypeItemClickListener(final SelectEntityTypes selectTypes, final LinearLayout layout ,JsonMultyType type)
	{
		this.selectTypes = selectTypes;
		this.layout = layout;
		this.type = type;
	}

	@Override
	public void onClick(final View v)
	{
		NBSEventTrace.onClickEvent(v);
		if(selectTypes.chartData.chartType == ChartData.SALES_FUNNEL) {
			for (int i = 0; i < layout.getChildCount(); i++)
			{
				((ImageView) layout.getChildAt(i).findViewById(R.id.imageview_week)).setVisibility(View.GONE);
			}
			v.findViewById(R.id.imageview_week).setVisibility(View.VISIBLE);
			selectTypes.entityTypeIds = ""+type.id;
			Intent intent = new Intent();
			intent.putExtra("entityTypeIds",selectTypes.entityTypeIds);
			selectTypes.setResult(Activity.RESULT_OK, intent);
			selectTypes.finish();
		}else {
			for (int i = 0; i < layout.getChildCount(); i++)
			{
				// Child i of the layout must be the row for itemTypes entry i, because the flags,
				// not the views, hold the selection.
				JsonMultyType jsonMultyType = selectTypes.chartData.types.itemTypes.get(i);
				
				if(layout.getChildAt(i)==v){
					jsonMultyType.selected =  !jsonMultyType.selected;
				}
				ImageView imageLeft = (ImageView) layout.getChildAt(i).findViewById(R.id.imageview_week);
				if (jsonMultyType.selected) {
					imageLeft.setVisibility(View.VISIBLE);
				}else {
					imageLeft.setVisibility(View.GONE);
				}
				
			}
		}
		
	}
}
