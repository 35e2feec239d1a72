/*
 * Click handler that fills the activity's shared bottom dialog with create actions and shows it.
 * It adds a schedule item, then a visit-plan item only when the launch count is exactly 1, then a
 * task item, and logs an analytics event. Each of the three item listeners gets this listener,
 * which gives it the host adapter and its context.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.Fragment.AsyncFragmentActivity;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomDialogNew;

class CreateMenuClickListener implements View.OnClickListener {
	final ScheduleTaskAdapter host;

	CreateMenuClickListener(ScheduleTaskAdapter owner) {
		this.host = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// host.context must be an AsyncFragmentActivity, or this cast throws ClassCastException.
		BottomDialogNew mDialog = ((AsyncFragmentActivity) host.context).bottomDialog;
		// The last argument follows the same launch-count test as the items below: 3 when the
		// visit-plan item is added, 2 otherwise.
		mDialog.configure(false, null, 0, IngageApplication.getLaunchCount(host.context) == 1 ? 3 : 2);
		TaskCreateClickListener taskListener = new TaskCreateClickListener(this);
		ScheduleCreateClickListener listener = new ScheduleCreateClickListener(this);
		VisitPlanCreateClickListener vListener = new VisitPlanCreateClickListener(this);
		mDialog.addItemWithListener(
				LabelUtils.getTemplateString(host.context, R.string.create_schedule), listener);
		if (IngageApplication.getLaunchCount(host.context) == 1) {
			mDialog.addItemWithListener(
					LabelUtils.getTemplateString(host.context, R.string.create_visit_plan), vListener);
		}
		mDialog.addItemWithListener(LabelUtils.getTemplateString(host.context, R.string.task_create),
				taskListener);
		mDialog.setVisibility(View.VISIBLE);

		AnalyticsEvents.trackEvent(host.context, "event_home_today_arrange_schedule");
	}
}
