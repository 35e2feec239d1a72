/*
 * Activity that only shows the schedule creation layout.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.os.Bundle;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class ScheduleCreateNew extends AsyncBaseActivity {
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_create);
		
	}
}
