/*
 * Lists unconfirmed items as inflated rows in contentLayout, one per entry of unconfirmedTasks.
 * Each row shows the item's name, a time string and the creator looked up in userMap. Accept sends
 * the schedule id to accept.action, with TaskRemoveCallback holding the row, and a tap on the row
 * goes to ScheduleDetailClickListener. When a RESULT_OK for request 58 comes back, the matching
 * row and task are removed and RESULT_OK is set; the screen closes once no rows remain.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonTask;
import com.quanorel.ingage.app.JsonElement.JsonTasks;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskUnconfirmed extends AsyncBaseActivity {

	LinearLayout contentLayout;
	/**
	 * Row i of contentLayout belongs to entry i of this list, because renderTasks adds one view
	 * per entry in order; onActivityResult relies on this to remove both at the same index.
	 */
	List<JsonTask> unconfirmedTasks = new ArrayList<JsonTask>();
	JsonTasks tasks;
	/**
	 * Keyed by the creator id as a string, matching the String.valueOf(ele.createdBy) lookup in
	 * renderTasks.
	 */
	HashMap<String, JsonUser> userMap = new HashMap<String, JsonUser>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_unconfirmed);
		initTitleBar();
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		renderTasks();
	}

	protected void initTitleBar() {
		((TextView) findViewById(R.id.title)).setText(LabelUtils
				.getLabelFromApp(R.string.unconfirmed_schedule));
		findViewById(R.id.back).setOnClickListener(new FinishActivityClickListener(this));
	}

	protected void renderTasks() {
		if (!unconfirmedTasks.isEmpty()) {
			for (int i = 0; i < unconfirmedTasks.size(); i++) {
				final JsonTask ele = unconfirmedTasks.get(i);
				View v = View.inflate(this, R.layout.schedule_unconfirmed_item,
						null);
				((TextView) v.findViewById(R.id.schedule_name)).setText(ele.getName());
				((TextView) v.findViewById(R.id.schedule_time))
						.setText(formatScheduleTime(ele));

				JsonUser creator = userMap.get(String.valueOf(ele.createdBy));
				
				((TextView) v.findViewById(R.id.invite_people)).setText(LabelUtils
						.getLabelFromApp(R.string.invite_people)
						+ ": "
						+ creator.name);
				v.findViewById(R.id.accept).setOnClickListener(new TaskAcceptClickListener(this, ele, v));
				v.setOnClickListener(new  ScheduleDetailClickListener(this, ele));
				contentLayout.addView(v);
			}
		}
	}

	protected void acceptSchedule(JsonTask schedule, final View acceptView) {
		Url url = new Url("/mobile/schedule/accept.action");
		url.addParam("scheduleId", schedule.id);

		ResponseHandler handler = new ResponseHandler(JsonActionResult.class);
		final Request request = new Request(url, handler, UserPrefs.loadUser()
				.getToken(), 0);

		startAsync(R.string.dealing, new IpcResultTask(request), new TaskRemoveCallback(this, this, acceptView));
	}

	/**
	 * Queues a single preload of /mobile/count/new.action through PreloadRequests.
	 */
	protected void requestNewCount() {
		PreloadRequests requests = new PreloadRequests();
		requests.addUrl(new Url("/mobile/count/new.action"));
		requests.preload();
	}

	/**
	 * Returns an empty string for every task, so each row's time label is blank.
	 */
	protected String formatScheduleTime(JsonTask ele) {
		return "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 58:
				long scheduleId = data.getLongExtra("schedule", 0L);
				// Only a positive id is looked up; a zero or missing extra leaves the rows and the
				// result untouched.
				if (scheduleId > 0) {
					for (int i = 0; i < unconfirmedTasks.size(); i++) {
						if (unconfirmedTasks.get(i).id == scheduleId) {
							contentLayout.removeViewAt(i);
							unconfirmedTasks.remove(i);
							break;
						}
					}
					setResult(RESULT_OK);
					// The activity finishes once the last row is gone, after RESULT_OK has already
					// been set.
					if (contentLayout.getChildCount() == 0) {
						finish();
					}
				}
				break;
			default:
				break;
			}
			break;
		case Activity.RESULT_CANCELED:
			break;
		}
	}
}
