/*
 * Lets the user choose when a repeating schedule stops. It builds one row per entry of the
 * recur_stop_condition string array, and each row's clicks go to RepeatConditionItemClick with
 * this activity, the row's tick icon, its index and a Calendar shared by all rows. The back button
 * is handled by RepeatConditionCloseClick. No row is ticked initially.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.Calendar;

public class ScheduleFinishRepeatCondition extends BaseActivity {
	LinearLayout contentArea;
	int index;
	DatePickerDialog datePicker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_finish_repeat_condition);
		
		setupTitleBar();
		
		contentArea = (LinearLayout)findViewById(R.id.content_area);
		String[] array = getResources().getStringArray(R.array.recur_stop_condition);
		
		// One Calendar instance is shared by every row's click listener.
		Calendar calendar = Calendar.getInstance();
		for (int i = 0; i < array.length; i++) {
			View view = View.inflate(this, R.layout.modify_step_item, null);
			TextView textView = (TextView) view.findViewById(R.id.text);
			ImageView selectedIcon = (ImageView) view.findViewById(R.id.selected);
			
			// Every row except the last shows a bottom divider.
			if (i != array.length - 1) {
				view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
			}
			
			textView.setText(array[i]);
			
			view.setOnClickListener(new RepeatConditionItemClick(this, selectedIcon, i, calendar));
			contentArea.addView(view);
		}
	}
	

	protected void setupTitleBar() {
		findViewById(R.id.back).setOnClickListener(new RepeatConditionCloseClick(this));
		((TextView)findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.end_condition));
	}
}
