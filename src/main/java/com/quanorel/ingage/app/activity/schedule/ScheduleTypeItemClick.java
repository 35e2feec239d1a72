/*
 * Handles a tap on one schedule type row in ScheduleTypeSelect. After hiding every row's marker,
 * it either unmarks the tapped row or marks it. A marked row returns its colorTypes entry as
 * "selected" with RESULT_OK and finishes.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class ScheduleTypeItemClick implements View.OnClickListener {

	final ScheduleTypeSelect select;

	final int position;

	final ImageView view;

	ScheduleTypeItemClick(ScheduleTypeSelect select, ImageView view,
			int position) {
		super();
		this.select = select;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		for (int i = 0; i < this.select.contentLayout.getChildCount(); i += 1) {
			this.select.contentLayout.getChildAt(i).findViewById(R.id.selected)
					.setVisibility(View.GONE);
		}
		// A row whose marker is still visible after the loop is unmarked, and the screen stays
		// open with no result.
		if (this.view.getVisibility() == View.VISIBLE) {
			this.view.setVisibility(View.GONE);
		} else {
			this.view.setVisibility(View.VISIBLE);
			// position must index colorTypes; the row at position 2 returns colorTypes.get(2).
			this.select.selectedType = this.select.colorTypes
					.get(this.position);
			Intent data = new Intent();
			data.putExtra("selected", this.select.selectedType);
			this.select.setResult(Activity.RESULT_OK, data);
			this.select.finish();
		}
	}
}
