/*
 * Builds the multi-selection result by joining, with commas, the id of every item type whose
 * selected flag is set (the flags EntityTypeItemClickListener toggles). It returns the joined ids
 * as "entityTypeIds" with RESULT_OK and closes the activity.
 */
package com.quanorel.ingage.app.activity.performance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;

class EntityTypesConfirmClickListener implements View.OnClickListener
{
	final SelectEntityTypes selectTypes;

	EntityTypesConfirmClickListener(final SelectEntityTypes selectTypes)
	{
		this.selectTypes = selectTypes;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		String typeIds = "";
		for (int i = 0; i < selectTypes.chartData.types.itemTypes.size(); i++) {
			JsonMultyType jsonMultyType = selectTypes.chartData.types.itemTypes.get(i);
			if (jsonMultyType.selected) {
				typeIds +=(jsonMultyType.id +",");
			}
		}
		// Drops the trailing comma, so "3,7," becomes "3,7"; with nothing selected the extra is an
		// empty string.
		if (!TextUtils.isEmpty(typeIds)) {
			typeIds = typeIds.substring(0, typeIds.length() -1);
		}
		Intent intent = new Intent();
		intent.putExtra("entityTypeIds",typeIds);
		selectTypes.setResult(Activity.RESULT_OK, intent);
		selectTypes.finish();
	}
}
