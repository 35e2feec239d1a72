/*
 * Lets the user choose a custom start and end date for a filter. Initial times in epoch
 * milliseconds come from the launching Intent, are kept in startTime and endTime, and are shown as
 * ISO dates. Tapping either row opens a DatePickerDialog seeded from the matching field. The
 * date-set listeners and the header's confirm listener are each handed this activity, and 0 in
 * either field means no date was supplied.
 */
package com.quanorel.ingage.app.activity.profile;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.Calendar;
import java.util.Date;

public class ProfileExpertiseCustom extends AsyncBaseActivity implements View.OnClickListener {

	/**
	 * Milliseconds since the epoch, left at 0 until an extra supplies a value; package-visible, so
	 * the listener classes given this activity can reach it.
	 */
	long startTime;
	long endTime;
	TextView startTimeText;
	TextView endTimeText;

	private long initialStartTime;
	private long initialEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_expertise_custom);
		// A missing extra yields 0, which the checks below treat as no initial date.
		initialStartTime = getIntent().getLongExtra("start_time", 0);
		initialEndTime = getIntent().getLongExtra("end_time", 0);

		View header = findViewById(R.id.header);
		TextView title = (TextView) header.findViewById(R.id.title);
		title.setText(LabelUtils.getLabelFromApp(R.string.custom_time));

		TextView confirm = (TextView) header.findViewById(R.id.confirm);
		confirm.setVisibility(View.VISIBLE);
		confirm.setText(LabelUtils.getLabelFromApp(R.string.filter));
		confirm.setOnClickListener(new ExpertiseCustomSubmitListener(this));

		// Both rows share one item layout: title_name holds the label, choose_now shows the chosen
		// date, and edit_now is hidden so the row only triggers the picker.
		View startTimeLayout = findViewById(R.id.start_time);
		((TextView) startTimeLayout.findViewById(R.id.title_name)).setText(LabelUtils.getLabelFromApp(R.string.beginning_time));
		startTimeText = (TextView) startTimeLayout.findViewById(R.id.choose_now);
		((TextView) startTimeLayout.findViewById(R.id.edit_now)).setVisibility(View.GONE);

		// The listener is set on the whole row, so onClick sees R.id.start_time as the view id.
		startTimeLayout.setOnClickListener(this);
		if (initialStartTime != 0) {
			startTime = initialStartTime;
			startTimeText.setText(DateFormatUtils.formatIsoDate(startTime));
		}

		View endTimeLayout = findViewById(R.id.end_time);
		((TextView) endTimeLayout.findViewById(R.id.title_name)).setText(LabelUtils.getLabelFromApp(R.string.ending_time));
		endTimeText = (TextView) endTimeLayout.findViewById(R.id.choose_now);
		((TextView) endTimeLayout.findViewById(R.id.edit_now)).setVisibility(View.GONE);
		endTimeLayout.setOnClickListener(this);
		if (initialEndTime != 0) {
			endTime = initialEndTime;
			endTimeText.setText(DateFormatUtils.formatIsoDate(endTime));
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.start_time:
			// While startTime is still 0, the picker opens on the epoch date, 1 January 1970 in
			// time zones at or east of UTC.
			Date startDate = new Date(startTime);
			Calendar startCal = Calendar.getInstance();
			// Calendar.MONTH is zero-based, as DatePickerDialog expects, so the value passes
			// through unchanged; March is 2 in both.
			startCal.setTime(startDate);
			final DatePickerDialog.OnDateSetListener datePicker1 = new StartDateSetListener(this);
			DatePickerDialog dialog = new DatePickerDialog(this, datePicker1, startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH),
					startCal.get(Calendar.DAY_OF_MONTH));
			dialog.updateDate(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DAY_OF_MONTH));
			dialog.show();
			break;
		case R.id.end_time:
			Date endDate = new Date(endTime);
			Calendar endCal = Calendar.getInstance();
			endCal.setTime(endDate);
			final DatePickerDialog.OnDateSetListener datePicker2 = new EndDateSetListener(this);
			DatePickerDialog dialog2 = new DatePickerDialog(this, datePicker2, endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH),
					endCal.get(Calendar.DAY_OF_MONTH));
			dialog2.updateDate(endCal.get(Calendar.YEAR), endCal.get(Calendar.MONTH), endCal.get(Calendar.DAY_OF_MONTH));
			dialog2.show();
			break;
		default:
			break;
		}
	}

}
