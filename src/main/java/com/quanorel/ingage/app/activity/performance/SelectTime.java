/*
 * Time-period picker that opens with a scale-in animation. The caller passes type, the preselected
 * index value and a ChartData detail. For a SALES_FUNNEL detail the screen also shows start and
 * end date rows and a confirm button; otherwise it shows only period rows, whose clicks go to
 * WeekItemClickListener. Confirm returns either the chosen index and name or the start and end
 * millis, cancel just finishes, and the screen link returns result code 1 with an intent naming
 * Screen. The static helpers map between type, period index, English period keys and localized
 * labels.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

import java.util.Calendar;

public class SelectTime extends AsyncBaseActivity implements View.OnClickListener {
	/**
	 * The TYPE_* values select which string array lists the periods: week_month_season,
	 * month_season_year or week_8.
	 */
	public static final int TYPE_WEEK = 0;
	public static final int TYPE_MONTH = 1;
	public static final int TYPE_QUARTER = 2;
	public TextView titleView;
	public TextView confirmView;
	public LinearLayout timeLayout;
	/**
	 * timeItem, itemText and itemCheckImage are overwritten on each loop pass, so after building
	 * they refer to the last row.
	 */
	public TextView itemText;
	public ImageView itemCheckImage;
	public ChartData timeItem;
	String[] timeNames;
	public LinearLayout screenLayout;
	public LinearLayout timeSelectLayout;
	public ImageView cancelView;
	ChartData detail;
	View startTimeView;
	View endTimeView;
	/**
	 * Epoch millis returned as start_time and end_time; initDateRange seeds them with the current
	 * month's bounds.
	 */
	long startTimeMillis;
	long endTimeMillis;
	public LinearLayout startEndLayout;
	public TextView startTimeText;
	public TextView endTimeText;
	int type = TYPE_MONTH;
	public View itemView;
	/**
	 * Index of the preselected row, and the index returned on confirm.
	 */
	int value = 0;
	int currentIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.performance_select_time);
		timeSelectLayout = (LinearLayout) findViewById(R.id.layout_select_time);
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 1, 1,
				Animation.RELATIVE_TO_SELF, 1, Animation.ABSOLUTE, (float) 0);
		scaleAnimation.setDuration(200);
		timeSelectLayout.setAnimation(scaleAnimation);

		// A missing type extra gives TYPE_WEEK; a missing value extra keeps 0.
		type = getIntent().getIntExtra("type", TYPE_WEEK);
		value = getIntent().getIntExtra("value", value);
		detail = getIntent().getParcelableExtra("detail");
		if(getIntent().getBooleanExtra("59", false)){
			
		}
		titleView = (TextView) findViewById(R.id.title);
		confirmView = (TextView) findViewById(R.id.confirm);
		cancelView = (ImageView) findViewById(R.id.cancel);
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.select_time));
        
		// Confirm is visible only for SALES_FUNNEL, the one branch below that runs initDateRange;
		// onClick's confirm path reads startTimeText and endTimeText, which are set only there.
		if (detail.type == ChartData.SALES_FUNNEL) {
			confirmView.setVisibility(View.VISIBLE);
			confirmView.setText(LabelUtils.getLabelFromApp(R.string.dialog_confirm));
		} else {
			confirmView.setVisibility(View.INVISIBLE);
		}
		screenLayout = (LinearLayout) findViewById(R.id.performance_screen_layout);
		screenLayout.setOnClickListener(this);

		// 增加起起始日期选择项目
		startTimeView = findViewById(R.id.start_time);
		endTimeView = findViewById(R.id.end_time);

		if (detail.type == ChartData.SALES_FUNNEL) {
			startEndLayout = (LinearLayout) findViewById(R.id.layout_start_end_time);
			startEndLayout.setVisibility(View.VISIBLE);

			startTimeView.setVisibility(View.VISIBLE);
			endTimeView.setVisibility(View.VISIBLE);
			addFixedTimeItems();
			initDateRange();
		} else {
			// Other types get neither date row and list periods for the passed type through
			// addTimeItems.
			startTimeView.setVisibility(View.GONE);
			endTimeView.setVisibility(View.GONE);
			addTimeItems();
		}
	}

	private void addFixedTimeItems() {
		timeLayout = (LinearLayout) findViewById(R.id.layout_time);
		TextView textView = (TextView) findViewById(R.id.textView);
		timeNames = new String[] {};
		// The switch is on the constant 1, which equals TYPE_MONTH, so this list is always
		// month_season_year whatever type was passed.
		switch (1) {
		case TYPE_WEEK:
			timeNames = getResources().getStringArray(R.array.week_month_season);
			break;
		case TYPE_MONTH:
			timeNames = getResources().getStringArray(R.array.month_season_year);
			break;
		case TYPE_QUARTER:
			timeNames = getResources().getStringArray(R.array.week_8);
			break;
		default:
			break;
		}
		for (int i = 0; i < timeNames.length; i++) {
			timeItem = new ChartData();
			timeItem.name = timeNames[i];
			itemView = View.inflate(this, R.layout.select_time_item, null);
			itemText = (TextView) itemView.findViewById(R.id.text_week);
			itemCheckImage = (ImageView) itemView
					.findViewById(R.id.imageview_week);
			ImageView imageview = (ImageView) itemView
					.findViewById(R.id.imgageview);
			ImageView imageview2 = (ImageView) itemView
					.findViewById(R.id.imageview2);
			itemText.setText(timeItem.name);
			// The tag holds the row's position in timeNames, and the row whose index equals value
			// is checked; e.g. value 2 checks the third row.
			itemView.setTag(i);
			if (value == i) {
				itemView.findViewById(R.id.imageview_week).setVisibility(
						View.VISIBLE);
			}
			if (timeNames.length - 1 == i) {
				imageview.setVisibility(View.GONE);
				imageview2.setVisibility(View.VISIBLE);
			}
			itemView.setOnClickListener(new TimeItemClickListener(this));

			timeLayout.addView(itemView);
		}
	}

	public void initDateRange() {
		TextView startTitle = (TextView) startTimeView.findViewById(R.id.title_name);
		startTimeText = (TextView) startTimeView.findViewById(R.id.choose_now);
		EditText startEdit = (EditText) startTimeView.findViewById(R.id.edit_now);
		TextView endTitle = (TextView) endTimeView.findViewById(R.id.title_name);
		endTimeText = (TextView) endTimeView.findViewById(R.id.choose_now);
		EditText endEdit = (EditText) endTimeView.findViewById(R.id.edit_now);
        startTitle.setText(LabelUtils.getLabelFromApp(R.string.start_time));
        endTitle.setText(LabelUtils.getLabelFromApp(R.string.end_time));
		startEdit.setVisibility(View.GONE);
		endEdit.setVisibility(View.GONE);
		// Start is day 1 and end is the month's last day (30 in a 30-day month), both at the
		// current time of day, because Calendar.getInstance keeps the clock time and only
		// DAY_OF_MONTH changes.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		startTimeMillis = calendar.getTimeInMillis();

		calendar = Calendar.getInstance();
		// getActualMaximum gives the real length of the current month, from 28 to 31 days, leap
		// Februaries included.
		int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		calendar.set(Calendar.DAY_OF_MONTH, max);
		endTimeMillis = calendar.getTimeInMillis();

		startTimeView.setOnClickListener(new StartDateClickListener(this));
		endTimeView.setOnClickListener(new EndDateClickListener(this));
	}
	
	/**
	 * Turns a period key into its localized label: toPeriodIndex finds the position, then the
	 * type's string array is indexed; e.g. TYPE_MONTH with "year" gives index 2 of
	 * month_season_year. An unknown key maps to index 0.
	 */
	public static String toPeriodLabel(Context context, int type, String name) {
		int index = toPeriodIndex(type, name);
		String[] array = new String[] {};
		switch (type) {
		case TYPE_WEEK:
			array = context.getResources().getStringArray(R.array.week_month_season);
			break;
		case TYPE_MONTH:
			array = context.getResources().getStringArray(R.array.month_season_year);
			break;
		case TYPE_QUARTER:
			array = context.getResources().getStringArray(R.array.week_8);
			break;
		default:
			break;
		}
		return array[index];
	}
	
	public static String getPeriodLabel(Context context, int type, int index) {
		String[] array = new String[] {};
		switch (type) {
		case TYPE_WEEK:
			array = context.getResources().getStringArray(R.array.week_month_season);
			break;
		case TYPE_MONTH:
			array = context.getResources().getStringArray(R.array.month_season_year);
			break;
		case TYPE_QUARTER:
			array = context.getResources().getStringArray(R.array.week_8);
			break;
		default:
			break;
		}
		// The index must lie inside the chosen array; an unknown type leaves the array empty, so
		// any index throws ArrayIndexOutOfBoundsException.
		return array[index];
	}
	
	/**
	 * Maps a row index to its English period key; e.g. TYPE_MONTH with index 1 gives "quarter".
	 * Out-of-range indexes, TYPE_QUARTER and unknown types all give "week".
	 */
	public static String toPeriodName(int type, int index) {
		switch (type) {
		case TYPE_WEEK:
			switch (index) {
			case 0:
				return "week";
			case 1:
				return "month";
			case 2:
				return "quarter";
			default:
				return "week";
			}
		case TYPE_MONTH:
			switch (index) {
			case 0:
				return "month";
			case 1:
				return "quarter";
			case 2:
				return "year";
			default:
				return "week";
			}
		case TYPE_QUARTER:
			return "week";
		default:
			return "week";
		}
	}
	
	/**
	 * Reverses toPeriodName for known keys: TYPE_WEEK maps week, month and quarter to 0, 1 and 2,
	 * and TYPE_MONTH maps month, quarter and year to 0, 1 and 2. Any other key, a null name,
	 * TYPE_QUARTER and unknown types all give 0.
	 */
	public static int toPeriodIndex(int type, String name) {
		switch (type) {
		case TYPE_WEEK:
			if ("week".equals(name)) {
				return 0;
			}
			if ("month".equals(name)) {
				return 1;
			} else if ("quarter".equals(name)) {
				return 2;
			} else {
				return 0;
			}
		case TYPE_MONTH:
			if ("month".equals(name)) {
				return 0;
			} else if ("quarter".equals(name)) {
				return 1;
			} else if ("year".equals(name)) {
				return 2;
			} else {
				return 0;
			}
		case TYPE_QUARTER:
			return 0;
		default:
			return 0;
		}
	}

	/**
	 * Builds one row per period name for the passed type; an unknown type leaves timeNames empty,
	 * so no rows are added.
	 */
	public void addTimeItems() {
		timeLayout = (LinearLayout) findViewById(R.id.layout_time);
		TextView textView = (TextView) findViewById(R.id.textView);
		timeNames = new String[] {};
		switch (type) {
		case TYPE_WEEK:
			timeNames = getResources().getStringArray(R.array.week_month_season);
			break;
		case TYPE_MONTH:
			timeNames = getResources().getStringArray(R.array.month_season_year);
			break;
		case TYPE_QUARTER:
			timeNames = getResources().getStringArray(R.array.week_8);
			break;
		default:
			break;
		}
		for (int i = 0; i < timeNames.length; i++) {
			timeItem = new ChartData();
			timeItem.name = timeNames[i];
			View view = View.inflate(this, R.layout.select_time_item, null);
			itemText = (TextView) view.findViewById(R.id.text_week);
			itemCheckImage = (ImageView) view
					.findViewById(R.id.imageview_week);
			ImageView imageview = (ImageView) view
					.findViewById(R.id.imgageview);
			ImageView imageview2 = (ImageView) view
					.findViewById(R.id.imageview2);
			itemText.setText(timeItem.name);
			view.setTag(i);
			if (value == i) {
				view.findViewById(R.id.imageview_week).setVisibility(
						View.VISIBLE);
			}
			if (timeNames.length - 1 == i) {
				imageview.setVisibility(View.GONE);
				imageview2.setVisibility(View.VISIBLE);
			}
			// Unlike the fixed list, these rows use WeekItemClickListener.
			view.setOnClickListener(new WeekItemClickListener(this));
			timeLayout.addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.confirm:
			// Both date texts empty means no range was entered, so the chosen period is returned
			// as value and name; timeNames[value] needs value to be a valid row index.
			if (TextUtils.isEmpty(startTimeText.getText().toString()) && TextUtils.isEmpty(endTimeText.getText().toString())) {
				Intent confirmIntent = new Intent();
				confirmIntent.putExtra("value", value);
				confirmIntent.putExtra("name", timeNames[value]);
				setResult(RESULT_OK, confirmIntent);
				finish();
			} else {
				// Once either date is filled, both must be; a missing one shows a toast built from
				// the start_time or end_time label plus not_empty, and the screen stays open.
				if (TextUtils.isEmpty(startTimeText.getText())) {
					LabelUtils.makeLabelToast(this,
							LabelUtils.getTemplateString(this, R.string.start_time)
							+ LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();;
					return;
				}
				if (TextUtils.isEmpty(endTimeText.getText())) {
					LabelUtils.makeLabelToast(this,
							LabelUtils.getTemplateString(this, R.string.end_time)
							+ LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the millis fields are returned, not the displayed date text.
				Intent resultIntent = new Intent();
				resultIntent.putExtra("start_time", startTimeMillis);
				resultIntent.putExtra("end_time", endTimeMillis);
				setResult(RESULT_OK, resultIntent);
				finish();
			}
			break;
		case R.id.cancel:
			finish();
			break;
		case R.id.performance_screen_layout:
			// Result code 1 differs from RESULT_OK (-1), so the caller can tell this path from a
			// confirm; the intent names Screen and carries approvers = 1.
			Intent intent = new Intent(this, Screen.class);
			intent.putExtra("approvers", 1);
			setResult(1, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
