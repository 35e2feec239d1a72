/*
 * Task list limited to one entity: belongId and objectId come from the intent, defaulting to 0
 * when absent. The request hooks swap in the entity-specific to-do and finished-task endpoints and
 * add both ids. Returning from request code 4 broadcasts "refresh_account".
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.ipc.tools.Url;

public class TaskGroupList extends TaskListNew {
	Long belongId = null;
	Long objectId = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView createBt = (ImageView) findViewById(R.id.button);
		createBt.setOnClickListener(new CreateTaskClickListener(this));
	}

	@Override
	public void loadTodoTasks(Long taskId) {
		// The ids are read before calling super so they are set before the base class loads the
		// list.
		belongId = getIntent().getLongExtra("belongId", 0);
		objectId = getIntent().getLongExtra("objectId", 0);
		super.loadTodoTasks(taskId);
	}

	@Override
	public void onBeforeRequest(Url u) {
		u.setPath("/mobile/task/entity-tasks-todo.action");
		u.putLong("belongId", belongId);
		u.putLong("objectId", objectId);
	}

	@Override
	public void onAfterRequest(Url u) {
		u.setPath("/mobile/task/entity-tasks-finish.action");
		u.putLong("belongId", belongId);
		u.putLong("objectId", objectId);
	}

	@Override
	public void onActivityResult(int req, int res, Intent data) {
		super.onActivityResult(req, res, data);
		switch (req) {
		// Broadcasts for request 4 whatever the result code.
		case 4:
			sendRefreshBroadcast();
			break;
		}
	}

	private void sendRefreshBroadcast() {
		Intent broadcast = new Intent("refresh_account");
		sendBroadcast(broadcast);
	}
}
