/*
 * Joins the ids of every selected entity type in trendMaps into a comma-separated string. The
 * string goes back to the caller as the "entityTypeIds" extra with RESULT_OK, and then the
 * activity finishes.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;

class ConfirmEntityTypesClickListener implements View.OnClickListener {
	final TrendEntitySelectTypes activity;

	ConfirmEntityTypesClickListener(TrendEntitySelectTypes activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		String result = "";
		for (int i = 0; i < activity.trendMaps.entityTypes.itemTypes.size(); i++) {
			JsonMultyType t = activity.trendMaps.entityTypes.itemTypes.get(i);
			if (t.selected) {
				result += t.id + ",";
			}
		}
		// Removes the trailing comma left by the loop, so "3,7," becomes "3,7". With nothing
		// selected, the empty string is still returned.
		if (!TextUtils.isEmpty(result)) {
			result = result.substring(0, result.length() - 1);
		}
		Intent intent = new Intent();
		intent.putExtra("entityTypeIds", result);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
