/*
 * Picks the target screen from the clicked view's id and starts it with the record's ids as
 * extras.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.quickSign.QuickSignRecord;
import com.quanorel.ingage.app.activity.task.CreateTask;

/**
 * 详情页底部的签到、任务、动态三个按钮，都带上当前记录（类型id、记录id、名称）打开对应页面
 */
class DetailFooterClickListener implements View.OnClickListener {
	final Activity activity;
	final String name;
	final String objectId;
	final String belongId;

	DetailFooterClickListener(Activity activity, String name, String objectId, String belongId) {
		this.activity = activity;
		this.name = name;
		this.objectId = objectId;
		this.belongId = belongId;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent;
		if (v.getId() == R.id.detail_foot_task) {
			intent = new Intent(activity, CreateTask.class);
		} else if (v.getId() == R.id.detail_foot_signin) {
			intent = new Intent(activity, QuickSignRecord.class);
		} else {
			// Any id other than the task and sign-in buttons falls through to FeedPublish, the
			// only target given the name as a title extra.
			intent = new Intent(activity, FeedPublish.class);
			intent.putExtra("title", name);
		}
		// Both ids are added after the branch, so every target receives them under the same keys.
		intent.putExtra("belongId", belongId);
		intent.putExtra("objectId", objectId);
		// Started without a result request, so this screen is not told when the target finishes.
		activity.startActivity(intent);
	}
}
