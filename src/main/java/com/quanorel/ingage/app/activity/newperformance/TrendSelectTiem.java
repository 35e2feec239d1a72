/*
 * Dialog-style activity for choosing a trend chart's time filter, returned through setResult.
 * onCreate reads the incoming period, value, dashboard type and range. For range dashboards
 * (20003, 20004, 20005, 1001, 1004) it builds the month/season/year list plus start and end
 * pickers; for dashboard 20002 it builds a list of three years. Confirm returns either a start/end
 * range or the selected year, cancel closes without setting a result, and tapping the surrounding
 * layout returns result code 1. getPeriodType is a static helper that maps a list position to the
 * period string used in requests.
 */
package com.quanorel.ingage.app.activity.newperformance;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TrendSelectTiem extends AsyncBaseActivity implements View.OnClickListener {
	public static final int TYPE_WEEK = 0;
	public static final int TYPE_MONTH = 1;
	public static final int TYPE_QUARTER = 2;

	public TextView confirmView, itemText;
	public LinearLayout selectTimeLayout, timeLayout, startEndLayout;
	public ImageView weekImage, cancelButton;
	public TextView titleView;
	View startTimeView, endTimeView;
	public TextView startChoose, endChoose;
	public View itemView;
	public LinearLayout screenLayout;
	/**
	 * Incoming range in epoch milliseconds, read from the start_time and end_time extras; 0 means
	 * no range.
	 */
	public long startTime;
	public long endTime;
	String selectedValue;
	public ArrayList<String> years = new ArrayList<String>();
	public String periodValue;
	public ChartData chartData;

	public int dashboardType;
	/**
	 * Stays empty until initPeriodItems loads the string array.
	 */
	String[] periodItems = {};
	/**
	 * startMillis and endMillis are set by setupStartEndTime to the incoming range, or to the first
	 * and last day of the current month. The date pickers overwrite them, and confirm returns these values rather than
	 * startTime and endTime.
	 */
	long startMillis;
	long endMillis;
	/**
	 * Defaults to 0, which in the year list is the year two before the current one.
	 */
	int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.performance_select_time);
		selectTimeLayout = (LinearLayout) findViewById(R.id.layout_select_time);
		// The panel scales in horizontally from zero to full width over 200 ms, pivoting on its
		// right edge.
		ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 1, Animation.ABSOLUTE, 0);
		scaleAnim.setDuration(200);
		selectTimeLayout.setAnimation(scaleAnim);

		periodValue = getIntent().getStringExtra("periodValue");
		selectedValue = getIntent().getStringExtra("value");
		dashboardType = getIntent().getIntExtra("dashBoardType", 0);
		startTime = getIntent().getLongExtra("start_time", 0);
		endTime = getIntent().getLongExtra("end_time", 0);

		if (getIntent().getBooleanExtra("59", false)) {
		}
		titleView = (TextView) findViewById(R.id.title);
		confirmView = (TextView) findViewById(R.id.confirm);
		confirmView.setText(LabelUtils.getLabelFromApp(R.string.dialog_confirm));
		cancelButton = (ImageView) findViewById(R.id.cancel);
		confirmView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.select_time));

		screenLayout = (LinearLayout) findViewById(R.id.performance_screen_layout);
		screenLayout.setOnClickListener(this);
		startTimeView = findViewById(R.id.start_time);
		endTimeView = findViewById(R.id.end_time);
		startEndLayout = (LinearLayout) findViewById(R.id.layout_start_end_time);

		// For range dashboards, confirm starts hidden and is shown only when both incoming times
		// are non-zero. Dashboard 1001 hides the start/end row, although setupStartEndTime still
		// wires up the pickers.
		if (dashboardType == 20004 || dashboardType == 20003 || dashboardType == 1001 || dashboardType == 1004 || dashboardType == 20005) {
			startEndLayout.setVisibility(View.VISIBLE);
			startTimeView.setVisibility(View.VISIBLE);
			endTimeView.setVisibility(View.VISIBLE);

			confirmView.setVisibility(View.GONE);
			if (startTime != 0 && endTime != 0) {
				confirmView.setVisibility(View.VISIBLE);
			}
			if (dashboardType == 1001) {
				startEndLayout.setVisibility(View.GONE);
			}

			setupStartEndTime();
			initPeriodItems();
		} else if (dashboardType == 20002) {
			startEndLayout.setVisibility(View.GONE);
			confirmView.setVisibility(View.VISIBLE);
			initYearItems();
		}
	}

	/**
	 * 初始化可供选择的年份列表
	 */
	private void initYearItems() {
		timeLayout = (LinearLayout) findViewById(R.id.layout_time);

		TextView textView = (TextView) findViewById(R.id.textView);
		Calendar date;
		date = Calendar.getInstance();
		String myYear = String.valueOf(date.get(Calendar.YEAR));

		Calendar cal = Calendar.getInstance();
		// Three entries, oldest first: the current year minus 2, the current year minus 1, and the
		// current year, as plain number strings that selectedValue is compared against.
		years.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2));
		years.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1));
		years.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

		for (int i = 0; i < years.size(); i++) {
			itemView = View.inflate(this, R.layout.select_time_item, null);
			itemText = (TextView) itemView.findViewById(R.id.text_week);
			weekImage = (ImageView) itemView.findViewById(R.id.imageview_week);
			ImageView downImage = (ImageView) itemView.findViewById(R.id.imgageview);
			ImageView upImage = (ImageView) itemView.findViewById(R.id.imageview2);

			itemText.setText(years.get(i) + LabelUtils.getLabelFromApp(R.string.year));
			itemView.setTag(i);
			// selectedValue comes from the "value" extra and must be non-null here; the row with
			// the matching year gets the tick.
			if (selectedValue.equals(years.get(i))) {
				itemView.findViewById(R.id.imageview_week).setVisibility(View.VISIBLE);
			}

			// Only the last row swaps its down arrow for the up arrow.
			if (years.size() - 1 == i) {
				downImage.setVisibility(View.GONE);
				upImage.setVisibility(View.VISIBLE);

			}
			itemView.setOnClickListener(new PeriodItemClickListener(TrendSelectTiem.this));
			timeLayout.addView(itemView);
		}
	}

	/**
	 * 初始化周期选项列表
	 */
	private void initPeriodItems() {
		timeLayout = (LinearLayout) findViewById(R.id.layout_time);

		TextView textView = (TextView) findViewById(R.id.textView);
		periodItems = getResources().getStringArray(R.array.month_season_year);
		for (int i = 0; i < periodItems.length; i++) {
			itemView = View.inflate(this, R.layout.select_time_item, null);
			itemText = (TextView) itemView.findViewById(R.id.text_week);
			weekImage = (ImageView) itemView.findViewById(R.id.imageview_week);
			ImageView downImage = (ImageView) itemView.findViewById(R.id.imgageview);
			ImageView upImage = (ImageView) itemView.findViewById(R.id.imageview2);

			itemText.setText(periodItems[i]);
			itemView.setTag(i);

			// periodValue must be non-null; the row whose text equals it is ticked only when no
			// start/end range came in.
			if (periodValue.equals(periodItems[i])) {
				if (startTime != 0 && endTime != 0) {
					// 已设置起止时间时不勾选周期项
					itemView.findViewById(R.id.imageview_week).setVisibility(View.GONE);
				} else {
					itemView.findViewById(R.id.imageview_week).setVisibility(View.VISIBLE);
				}
			}

			if (periodItems.length - 1 == i) {
				downImage.setVisibility(View.GONE);
				upImage.setVisibility(View.VISIBLE);

			}
			itemView.setOnClickListener(new PeriodConfirmClickListener(TrendSelectTiem.this));
			timeLayout.addView(itemView);
		}
	}

	public void setupStartEndTime() {
		TextView startName = (TextView) startTimeView.findViewById(R.id.title_name);
		startChoose = (TextView) startTimeView.findViewById(R.id.choose_now);
		EditText startEdit = (EditText) startTimeView.findViewById(R.id.edit_now);
		TextView endName = (TextView) endTimeView.findViewById(R.id.title_name);
		endChoose = (TextView) endTimeView.findViewById(R.id.choose_now);
		EditText endEdit = (EditText) endTimeView.findViewById(R.id.edit_now);

		startName.setText(LabelUtils.getLabelFromApp(R.string.start_time));
		endName.setText(LabelUtils.getLabelFromApp(R.string.end_time));
		startEdit.setVisibility(View.GONE);
		endEdit.setVisibility(View.GONE);
		// The picker texts are filled in only when both incoming times are non-zero; confirm later
		// checks these texts for emptiness.
		if (startTime != 0 && endTime != 0) {
			Date sTime = new Date(startTime);
			SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd");
			String start = s.format(sTime);
			startChoose.setText(start);

			Date eTime = new Date(endTime);
			SimpleDateFormat e = new SimpleDateFormat("yyyy/MM/dd");
			String end = e.format(eTime);
			endChoose.setText(end);
		}

		// The defaults are the first and last day of the current month. Only the day field
		// changes, so both keep the time of day of this call. For example, a 30-day month gives
		// end day 30 and a leap-year February gives 29.
		Calendar begin = Calendar.getInstance();
		begin.set(Calendar.DAY_OF_MONTH, 1);
		startMillis = begin.getTimeInMillis();

		Calendar end = Calendar.getInstance();
		end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
		endMillis = end.getTimeInMillis();
		// The incoming range replaces both defaults only when both of its ends are non-zero; if
		// either is zero the month defaults stay.
		if (startTime != 0 && endTime != 0) {
			startMillis = startTime;
			endMillis = endTime;
		}

		startTimeView.setOnClickListener(new StartDatePickClickListener(this));
		endTimeView.setOnClickListener(new EndDatePickClickListener(this));

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * 根据类型和选中项位置换算成请求所用的 period
	 * @param mDashBoardType
	 * 		类型
	 * @param periodPosition
	 * 		选项列表中,选中的那一项位置,0代表第一项
	 * @return
	 * 		period 字段值
	 */
	public static String getPeriodType(int mDashBoardType, int periodPosition) {
		// Under key 0, positions 0, 1 and 2 map to week, month and quarter. Key 1 starts at
		// position 1, so 1 gives month, 2 gives quarter, 3 gives year, and position 0 falls to the
		// default month. Key 2 always gives week, and any other key or position gives month. For
		// example, getPeriodType(1, 3) returns "year" and getPeriodType(0, 5) returns "month".
		switch (mDashBoardType) {
			case 0:
				switch (periodPosition) {
					case TYPE_WEEK:
						return "week";
					case TYPE_MONTH:
						return "month";
					case TYPE_QUARTER:
						return "quarter";
					default:
						return "month";

				}
			case 1:
				switch (periodPosition) {
					case 1:
						return "month";
					case 2:
						return "quarter";
					case 3:
						return "year";
					default:
						return "month";

				}
			case 2:
				return "week";
			default:
				return "month";
		}

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent;
		switch (v.getId()) {
			// Finishes without calling setResult, so the caller receives RESULT_CANCELED.
			case R.id.cancel:
				finish();
				break;
			case R.id.confirm:
				// For range dashboards, if neither date text is filled, the selected index and
				// year name are returned. If only one is filled, a toast names the missing one and
				// the dialog stays open.
				if (dashboardType == 20005 || dashboardType == 20004 || dashboardType == 20003 || dashboardType == 1001 || dashboardType == 1004) {
					if (TextUtils.isEmpty(startChoose.getText().toString()) && TextUtils.isEmpty(endChoose.getText().toString())) {
						intent = new Intent();

						intent.putExtra("value", selectedIndex);
						intent.putExtra("name", years.get(selectedIndex));
						setResult(RESULT_OK, intent);
						finish();
						return;
					}
					if (TextUtils.isEmpty(startChoose.getText())) {
						LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.start_time) + LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();
						return;
					}

					if (TextUtils.isEmpty(endChoose.getText())) {
						LabelUtils.makeLabelToast(this, LabelUtils.getTemplateString(this, R.string.end_time) + LabelUtils.getTemplateString(this, R.string.not_empty), Toast.LENGTH_SHORT).show();
						return;
					}

					intent = new Intent();

					// The returned range comes from startMillis/endMillis: picker values, or the
					// incoming range or current-month defaults where a picker was not used.
					intent.putExtra("start_time", startMillis);
					intent.putExtra("end_time", endMillis);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					// For other dashboards the loop puts the year at selectedIndex as "name". If
					// the index is outside years, no name extra is sent, but RESULT_OK is still
					// set.
					intent = new Intent();
					for (int i = 0; i < years.size(); i++) {
						if (selectedIndex == i) {
							intent.putExtra("name", years.get(i));
						}
					}
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			case R.id.performance_screen_layout:
				// Finishes with result code 1 and an "approvers" extra of 1, which the caller can
				// tell apart from RESULT_OK.
				intent = new Intent(this, TrendMapScreen.class);
				intent.putExtra("approvers", 1);
				setResult(1, intent);

				finish();
				break;
			default:
				break;
		}
	}
}
