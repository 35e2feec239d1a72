/*
 * Filter screen for the schedule list. It shows one row per schedule color type passed in
 * "scheduleColorType" and ticks those whose id appears in the comma-separated "selected" extra.
 * Three switches (tasks, completed tasks, good news) are read from a per-user SharedPreferences
 * file. Row clicks and switch changes go to separate listener classes that receive this activity.
 * Confirm joins the selected ids, refuses an empty selection, rewrites the preferences and returns
 * RESULT_OK with "selected"; cancel only finishes.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonColorType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.SlideSwitch;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class ScheduleFilter extends BaseActivity implements View.OnClickListener {
	/**
	 * File name "schedule_filter" plus the user id keeps each user's switches separate.
	 */
	SharedPreferences prefs;
	/**
	 * These defaults match the defaults used when reading the preferences.
	 */
	Boolean showTasks = true;
	Boolean showCompletedTasks = false;
	Boolean showGoodNews = true;
	LinearLayout contentArea;
	ArrayList<JsonColorType> colorTypes = new ArrayList<JsonColorType>();
	/**
	 * Comma-separated type ids, for example "3,7".
	 */
	String selectedParam;
	String[] selectedIds;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_filter);
		
		setupTitleBar();
		
		if (getIntent() != null) {
			// May be null when the extra is absent; setupFilterItems checks for that.
			colorTypes = getIntent().getParcelableArrayListExtra("scheduleColorType");
			selectedParam = getIntent().getStringExtra("selected");
		}
		prefs = getSharedPreferences("schedule_filter" + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
		if (!TextUtils.isEmpty(selectedParam)) {
			// "3,7" becomes {"3", "7"}; an empty or null value leaves selectedIds null, so nothing
			// is ticked.
			selectedIds = selectedParam.split(",");
		}
		
		showTasks = prefs.getBoolean("whether_show_task", true);
		showCompletedTasks = prefs.getBoolean("whether_show_completed_task", false);
		showGoodNews = prefs.getBoolean("whether_show_good_news", true);
		
		setupFilterItems();
		
	}


	protected void setupTitleBar() {
		
		((TextView)findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.advanced_search));

		findViewById(R.id.back).setVisibility(View.GONE);
		findViewById(R.id.cancel).setVisibility(View.VISIBLE);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.confirm).setVisibility(View.VISIBLE);
		findViewById(R.id.confirm).setOnClickListener(this);
	}
	
	protected void setupFilterItems() {
		contentArea = (LinearLayout) findViewById(R.id.content_area);
		
		if (colorTypes != null && !colorTypes.isEmpty()) {
			for (int i = 0; i < colorTypes.size(); ++i) {
				View view = View.inflate(this, R.layout.item_for_schedule_type_filter, null);
				
				((ImageView) view.findViewById(R.id.image)).setImageResource(ScheduleTypeSelect.colorToDrawable(colorTypes.get(i).color));
				TextView textView = (TextView) view.findViewById(R.id.text);
				// The last type row hides its bottom divider.
				if (i == colorTypes.size() - 1) {
					view.findViewById(R.id.bottom_line).setVisibility(View.GONE);
				}
				ImageView selectedIcon = (ImageView) view.findViewById(R.id.selected);
				
				textView.setText(colorTypes.get(i).name);
				
				
				if (selectedIds != null && selectedIds.length > 0) {
					for (int j = 0; j < selectedIds.length; j++) {
						// Ids are compared as strings, so id 7 matches "7"; a match both ticks the
						// row and marks the type selected for confirm.
						if (selectedIds[j].equals(String.valueOf(colorTypes.get(i).id))) {
							selectedIcon.setVisibility(View.VISIBLE);
							colorTypes.get(i).selected = true;
						}
					}
				}
				
				// The listener gets the row index and its tick icon to toggle the selection.
				view.setOnClickListener(new ScheduleFilterItemClick(this, i, selectedIcon));
				
				contentArea.addView(view);
			}
		}
		
		
		View showTasksView = findViewById(R.id.show_tasks);
		showTasksView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		((TextView)showTasksView.findViewById(R.id.text_name)).setText(LabelUtils.getLabelFromApp(R.string.show_tasks));
		SlideSwitch slideSwitch = ((SlideSwitch)showTasksView.findViewById(R.id.slideSwitch));
		slideSwitch.setVisibility(View.VISIBLE);
		slideSwitch.setCheckedAndNotify(showTasks);
		slideSwitch.setOnSwitchListener(new ScheduleFilterCompletedSwitchListener(this));
		// With tasks hidden, completed tasks are forced off and their switch disabled. This runs
		// before that switch is set below, so it starts unchecked.
		if (!showTasks) {
			showCompletedTasks = false;
			SlideSwitch completedSlideSwitch = ((SlideSwitch)findViewById(
					R.id.show_completed_tasks).findViewById(R.id.slideSwitch));
			completedSlideSwitch.setSwitchEnabled(false);
		}
		
		View showCompletedTasksView = findViewById(R.id.show_completed_tasks);
		showCompletedTasksView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		((TextView)showCompletedTasksView.findViewById(R.id.text_name)).setText(LabelUtils.getLabelFromApp(R.string.show_completed_tasks));
		showCompletedTasksView.findViewById(R.id.top_line_long).setVisibility(View.GONE);
		showCompletedTasksView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		showCompletedTasksView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
		SlideSwitch completedSlideSwitch = ((SlideSwitch)showCompletedTasksView.findViewById(R.id.slideSwitch));
		completedSlideSwitch.setVisibility(View.VISIBLE);
		completedSlideSwitch.setCheckedAndNotify(showCompletedTasks);
		completedSlideSwitch.setOnSwitchListener(new ScheduleFilterSwitchListener(this));
		
		View showGoodNewsView = findViewById(R.id.show_good_news);
		showGoodNewsView.findViewById(R.id.top_line_long).setVisibility(View.VISIBLE);
		((TextView)showGoodNewsView.findViewById(R.id.text_name)).setText(LabelUtils.getLabelFromApp(R.string.show_good_news));
		showGoodNewsView.findViewById(R.id.top_line_long).setVisibility(View.GONE);
		showGoodNewsView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		showGoodNewsView.findViewById(R.id.bottom_line_long).setVisibility(View.VISIBLE);
		SlideSwitch flagSlideSwitch = ((SlideSwitch)showGoodNewsView.findViewById(R.id.slideSwitch));
		flagSlideSwitch.setVisibility(View.VISIBLE);
		flagSlideSwitch.setCheckedAndNotify(showGoodNews);
		flagSlideSwitch.setOnSwitchListener(new ScheduleFilterFlagSwitchListener(this));

		// The good-news row is hidden on first launch or when the pc code is 200.
		if (IngageApplication.getLaunchCount(ScheduleFilter.this) == 1
				|| AppPreferences.getPcCode() == 200) {
			/** 启动数为1时是第一次登录 */
			findViewById(R.id.show_good_news).setVisibility(View.GONE);
		}
		
	}


	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
			// Builds the result from the selected flags: types 3 and 7 selected give "3,7".
			case R.id.confirm:
				//处理筛选日程返回数据*
				Intent returnIntent = null;
				String returnValue = "";
				boolean isFirstChoose = true;
				for (int i = 0; i < colorTypes.size(); i++) {
					if (colorTypes.get(i).selected) {
						if (isFirstChoose) {
							isFirstChoose = false;
							returnValue += colorTypes.get(i).id;
						} else {
							returnValue += "," + colorTypes.get(i).id;
						}
					}
				}
				// An empty selection shows a toast and keeps the screen open.
				if (TextUtils.isEmpty(returnValue)) {
					LabelUtils.makeResToast(this, R.string.schedule_type_not_empty, Toast.LENGTH_SHORT).show();
					break;
				}
				returnIntent = new Intent();
				returnIntent.putExtra("selected", returnValue);
				//清空筛选数据
				prefs.edit().clear().commit();
				prefs.edit().putBoolean("whether_show_task", showTasks).commit();
				prefs.edit().putBoolean("whether_show_completed_task", showCompletedTasks).commit();
				prefs.edit().putBoolean("whether_show_good_news", showGoodNews).commit();
				setResult(RESULT_OK, returnIntent);
				finish();
			break;
			case R.id.cancel:
				finish();
			break;
		}
	}
	
}
