/*
 * Single-choice handler for one entity type row. It clears the checkmark on every row of the
 * shared layout and marks the clicked one. It then stores the type's id on the activity as a
 * string and returns it as "entityTypeIds" with RESULT_OK before finishing.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;

class EntityTypeItemClickListener implements View.OnClickListener {
	final TrendEntitySelectTypes activity;
	final LinearLayout layout;
	final JsonMultyType type;

	EntityTypeItemClickListener(TrendEntitySelectTypes activity, LinearLayout layout,
			JsonMultyType type) {
		this.activity = activity;
		this.layout = layout;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Every child of the layout is expected to hold an imageview_week view, since
		// setVisibility is called on whatever findViewById returns.
		for (int i = 0; i < layout.getChildCount(); i++) {
			ImageView iv = (ImageView) layout.getChildAt(i)
					.findViewById(R.id.imageview_week);
			iv.setVisibility(View.GONE);
		}
		View iv = v.findViewById(R.id.imageview_week);
		iv.setVisibility(View.VISIBLE);
		// Appending "" turns the id into its string form, the same format that
		// ConfirmEntityTypesClickListener returns for a single selection.
		activity.entityTypeIds = type.id + "";
		Intent intent = new Intent();
		intent.putExtra("entityTypeIds", activity.entityTypeIds);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
