/*
 * Lets the user pick a repeat option for a schedule. It lists the repeat_choice string array and
 * ticks the entry at the "schedule_selected" index (default 0). Row clicks go to
 * RepeatSettingItemClick and the back button to RepeatSettingCloseClick. When a follow-up screen
 * returns RESULT_OK for request 57, it forwards the chosen type, the time for one type, and the
 * starting index to its own caller, then finishes.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class ScheduleRepeatSetting extends BaseActivity {
	LinearLayout contentArea;
	/**设置重复中，记录当前选中重复的编号**/
	int selectedRepeat;
	/**查看日程时修改重复**/
	boolean isModify;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_repeat_setting);
		
		setupTitleBar();
		
		contentArea = (LinearLayout)findViewById(R.id.content_area);
		String[] array = getResources().getStringArray(R.array.repeat_choice);
		
		if (getIntent() != null) {
			// Index into repeat_choice; a value outside the array ticks no row.
			selectedRepeat = getIntent().getIntExtra("schedule_selected", 0);
			isModify = getIntent().getBooleanExtra("schedule_detail_repeat_modify", false);
		}
		for (int i = 0; i < array.length; i++) {
			View view = View.inflate(this, R.layout.modify_step_item, null);
			TextView textView = (TextView) view.findViewById(R.id.text);
			ImageView selectedIcon = (ImageView) view.findViewById(R.id.selected);
			if (i != array.length - 1) {
				view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
			}
			
			
			textView.setText(array[i]);
			
			// Only the starting selection gets a visible tick.
			if (i == selectedRepeat) {
				selectedIcon.setVisibility(View.VISIBLE);
			}
			
			view.setOnClickListener(new RepeatSettingItemClick(this, selectedIcon, i));
			contentArea.addView(view);
		}
	}
	

	protected void setupTitleBar() {
		findViewById(R.id.back).setOnClickListener(new RepeatSettingCloseClick(this));
		((TextView)findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.set_repeat_times));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other result codes are ignored and the screen stays open.
		switch (resultCode) {
		case RESULT_OK:
				switch (requestCode) {
					case 57:
						// -1 marks a missing selection.
						int repeatType = data.getIntExtra("selected", -1);
						Intent returnData = new Intent();
						returnData.putExtra("selected", repeatType);
						// The "time" extra is forwarded only when the type equals levelTwo,
						// defaulting to 0.
						if (repeatType == AppConstants.LevelCodes.levelTwo.shortValue()) {
							returnData.putExtra("time", data.getLongExtra("time", 0));
						}
						// Returns the index this screen started with, not one chosen here.
						returnData.putExtra("schedule_selected", selectedRepeat);
						setResult(RESULT_OK, returnData);
						finish();
						break;
				}
		}
	}
}
