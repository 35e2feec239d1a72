/*
 * Handles a tap on one repeat option row: it hides every row's selected marker, then unmarks or
 * marks the tapped row. Marking stores the position in setting.selectedRepeat. It then either
 * returns that position as "schedule_selected" or, while modifying with a non-zero option, first
 * opens ScheduleFinishRepeatCondition.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class RepeatSettingItemClick implements View.OnClickListener {

	final ImageView view;

	final int position;

	final ScheduleRepeatSetting setting;

	RepeatSettingItemClick(ScheduleRepeatSetting setting, ImageView view,
			int position) {
		super();
		this.setting = setting;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		for (int i = 0; i < this.setting.contentArea.getChildCount(); i += 1) {
			this.setting.contentArea.getChildAt(i).findViewById(R.id.selected)
					.setVisibility(View.GONE);
		}
		// A row whose marker is still visible after the loop is unmarked, and the screen stays
		// open with no result.
		if (this.view.getVisibility() == View.VISIBLE) {
			this.view.setVisibility(View.GONE);
		} else {
			this.view.setVisibility(View.VISIBLE);
			this.setting.selectedRepeat = this.position;
			// The screen waits for ScheduleFinishRepeatCondition under request code 57 instead of
			// finishing, and the return skips the result below.
			if (this.setting.isModify && this.position != 0) {
				Intent intent = new Intent(this.setting,
						ScheduleFinishRepeatCondition.class);
				this.setting.startActivityForResult(intent, 57);
				return;
			}
			Intent data = new Intent();
			data.putExtra("schedule_selected", this.setting.selectedRepeat);
			this.setting.setResult(Activity.RESULT_OK, data);
			this.setting.finish();
		}
	}
}
