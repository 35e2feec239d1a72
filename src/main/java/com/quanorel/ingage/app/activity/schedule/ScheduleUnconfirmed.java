/*
 * Activity that lists schedules waiting for the user's confirmation. They arrive as a
 * JsonSchedules parcel under the "schedules" extra, together with a map of users keyed by id
 * string. Each schedule becomes a row showing its name, time range and inviting user. The accept
 * button starts an accept request whose reply goes to RemoveScheduleCallback along with the row,
 * and tapping a row is handled by ScheduleUnconfirmedItemClick. When a screen returns request code
 * 58 with a schedule id, the matching row and list entry are removed, RESULT_OK is set for the
 * caller, and the screen closes once no rows remain.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonSchedule;
import com.quanorel.ingage.app.JsonElement.JsonSchedules;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ScheduleUnconfirmed extends AsyncBaseActivity {
	JsonSchedules schedulesData;
	/**
	 * It defaults to an empty list, so populateList adds no rows when no parcel arrives.
	 */
	List<JsonSchedule> schedules = new ArrayList<JsonSchedule>();
	HashMap<String, JsonUser> userMap = new HashMap<String, JsonUser>();
	LinearLayout listLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_unconfirmed);
		setupTitleBar();

		if (getIntent() != null) {
			schedulesData = getIntent().getParcelableExtra("schedules");
			if (schedulesData != null) {
				// The rows in listLayout are added in the same order as schedules.
				// onActivityResult relies on this when it removes both by the same index.
				schedules = schedulesData.schedules;
				userMap = schedulesData.userHashMap;
			}
		}

		listLayout = (LinearLayout) findViewById(R.id.content_layout);
		populateList();
	}

	protected void setupTitleBar() {
		((TextView) findViewById(R.id.title)).setText(LabelUtils
				.getLabelFromApp(R.string.unconfirmed_schedule));
		findViewById(R.id.back).setOnClickListener(
				new ScheduleUnconfirmedCloseClick(this));

	}

	protected void populateList() {
		if (!schedules.isEmpty()) {
			for (int i = 0; i < schedules.size(); i++) {
				JsonSchedule schedule = schedules.get(i);
				View listItem = View.inflate(this,
						R.layout.schedule_unconfirmed_item, null);

				((TextView) listItem.findViewById(R.id.schedule_name))
						.setText(schedule.getName());
				((TextView) listItem.findViewById(R.id.schedule_time))
						.setText(formatTimeRange(schedule));
				// userHashMap is keyed by the creator's id as a string, so createdBy is converted
				// before the lookup.
				JsonUser user = userMap.get(String.valueOf(schedule.createdBy));
				((TextView) listItem.findViewById(R.id.invite_people))
						.setText(LabelUtils
								.getLabelFromApp(R.string.invite_people)
								+ ": " + user.name);

				// The accept handler gets both the schedule and its row view, and these are passed
				// on to acceptSchedule.
				listItem.findViewById(R.id.accept).setOnClickListener(
						new ScheduleUnconfirmedConfirmClick(this, schedule,
								listItem));
				listItem.setOnClickListener(new ScheduleUnconfirmedItemClick(
						this, schedule));

				listLayout.addView(listItem);
			}
		}
	}

	/**
	 * Sends the schedule id to /mobile/schedule/accept.action with the user's token and shows the
	 * dealing message while the request runs. RemoveScheduleCallback receives this activity and
	 * the row view.
	 */
	protected void acceptSchedule(JsonSchedule schedule, View listItem) {
		Url url = new Url("/mobile/schedule/accept.action");
		url.putLong("scheduleId", schedule.id);
		ResponseHandler handler = new ResponseHandler(JsonActionResult.class);
		Request request = new Request(url, handler, UserPrefs.loadUser().getToken(),
				0);
		IpcResultTask task = new IpcResultTask(request);

		startAsync(R.string.dealing, task, new RemoveScheduleCallback(this,
				this, listItem));
	}

	/**
	 * Queues /mobile/count/new.action on a PreloadRequests loader and starts it. Any reply is
	 * handled by the loader, not here.
	 */
	protected void requestNewCount() {
		PreloadRequests loader = new PreloadRequests();
		loader.addUrl(new Url("/mobile/count/new.action"));
		loader.preload();
	}

	/**
	 * The text is built as start day, a space, start time, a dash, the end day and a space only
	 * when it differs, and then the end time. All parts are formatted from the raw millis values.
	 */
	protected String formatTimeRange(JsonSchedule s) {
		Calendar calender = Calendar.getInstance();
		calender.setTimeInMillis(s.startDate);
		String firstDay = DateFormatUtils.formatMonthDay(s.startDate);
		StringBuilder text = new StringBuilder();
		text.append(firstDay);
		text.append(" ");
		text.append(DateFormatUtils.formatHourMinute(s.startDate));

		calender.setTimeInMillis(s.endDate);
		String nextDay = DateFormatUtils.formatMonthDay(s.endDate);
		text.append("-");
		// the end day is only shown when the schedule spans several days
		if (!firstDay.equals(nextDay)) {
			text.append(nextDay);
			text.append(" ");
		}
		text.append(DateFormatUtils.formatHourMinute(s.endDate));

		return text.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed return is ignored before the request code is checked.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 58:
			try {
				if (data != null) {
					// A missing extra gives 0, which the > 0 check treats as nothing to remove.
					long scheduleid = data.getLongExtra("schedule", 0);
					if (scheduleid > 0) {
						for (int i = 0; i < schedules.size(); i++) {
							if (schedules.get(i).id == scheduleid) {
								// The view and the list entry are removed at the same index, which
								// works because both were filled in the same order.
								listLayout.removeViewAt(i);
								schedules.remove(i);
								break;
							}
						}
						// RESULT_OK is set whenever a positive id came back, even if no row
						// matched.
						setResult(RESULT_OK);
						// When no rows are left, the screen finishes itself.
						if (listLayout.getChildCount() == 0) {
							finish();
						}
					}
				}
			} catch (Exception e) {
			}

			break;
		default:
			break;
		}
	}
}
