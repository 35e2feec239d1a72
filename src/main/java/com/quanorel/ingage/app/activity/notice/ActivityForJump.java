package com.quanorel.ingage.app.activity.notice;

import android.content.Intent;
import android.os.Bundle;

import com.quanorel.ingage.app.JsonElement.JsonNoticeResult;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

/**
 * Opened from a reminder notification (notify_key 20005): loads the reminder named by notify_value
 * and lets NoticeRouter open what it points at; NoticeJumpCallback falls back to the home screen.
 */
public class ActivityForJump extends AsyncBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String key = String.valueOf(intent.getIntExtra("notify_key", -1));
		String value = intent.getStringExtra("notify_value");
		Url url = new Url("/mobile/notice/mineRemindDetail.action");
		url.put("noticeId", value);
		Request request = new Request(url, new ResponseHandler(JsonNoticeResult.class), UserPrefs.loadUser().getToken(), 1);
		startAsync(-1, new IpcResultTask(request), new NoticeJumpCallback(this, this, key, value));
	}
}
