/*
 * Shows the user's attendance records in a ManualListView. onCreate reads the server time extra,
 * binds an AttendanceRecordAdapter to the shared recordItems list, and requests the first page.
 * loadRecords sends timeMillis to the search-records endpoint, and AttendanceRecordsCallback
 * receives the parsed JsonAttendanceRecords along with this activity.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.os.Bundle;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceRecord;
import com.quanorel.ingage.app.JsonElement.JsonAttendanceRecords;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AttendanceRecords extends AsyncBaseActivity {
	public JsonAttendanceRecords records;
	ManualListView recordList;
	AttendanceRecordAdapter adapter;
	/**
	 * The adapter is built on this same list, so any change to it shows in the list view.
	 */
	ArrayList<JsonAttendanceRecord> recordItems = new ArrayList<JsonAttendanceRecord>();
	/**
	 * Reset to 0 on a clean load and increased before each request.
	 */
	int page = 0;
	public static final int MAX_DAY = 31;
	public static final String EXTRA_SERVER_BACK_TIME = "server_back_time";
	private String timeMillis = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendance_records);
		timeMillis = getIntent().getStringExtra(EXTRA_SERVER_BACK_TIME);
		((TextView) findViewById(R.id.title)).setText(R.string.attendance_records);
		recordList = (ManualListView) findViewById(R.id.list);
		setupAdapter();
		loadRecords(true);
	}

	private String getTimeMillis() {
		return timeMillis;
	}

	/**
	 * Calendar.MONTH counts from 0, so outside January it already equals last month's 1-to-12
	 * number; in March, for example, it is 2. In January the year is lowered by one and the month
	 * becomes 12.
	 */
	public String lastMonthEndDate() { // 上个月的月份（1-12）与本月的天数

		Calendar a = Calendar.getInstance();
		a.setTime(new Date());
		int month = a.get(Calendar.MONTH);
		int daymonth = a.getActualMaximum(Calendar.DAY_OF_MONTH);
		System.out.println("###last month:" + month);
		int year;
		// 是一月份的时候
		if (month == Calendar.JANUARY) {
			year = (a.get(Calendar.YEAR) - 1);
			month = Calendar.DECEMBER + 1;
		} else {
			year = a.get(Calendar.YEAR);
		}
		return year + "-" + month + "-" + daymonth;
	}

	public void loadRecords(boolean clean) {
		Url url = new Url("/mobile/attendance/search-records.action");
		if (clean) {
			page = 0;
		}
		int count = -1;
		// Nothing is requested until onCreate has set recordList.
		if (recordList != null) {
			if (!recordList.isRefreshing()) {
				// The adapter state changes only when the request was not started by a pull
				// refresh that is already in progress.
				adapter.setState(1);
			}
			page++;
			url.addParam("timeMillis", timeMillis);

			ResponseHandler<JsonAttendanceRecords> parser = new ResponseHandler<JsonAttendanceRecords>(JsonAttendanceRecords.class);
			Request elem3 = new Request(url, parser, UserPrefs.loadUser().getToken(), 1);

			startAsync(count, new IpcResultTask(elem3), new AttendanceRecordsCallback(this, this));
		}
	}

	private void setupAdapter() {
		adapter = new AttendanceRecordAdapter(this, R.layout.attendance_records_item, recordItems);
		recordList.setAdapter(adapter);
		adapter.setState(2);
	}

}
