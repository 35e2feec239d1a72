/*
 * Handles the reply to a department-members request made from PMDeparts. When scode is "0", it
 * returns the user list to the calling activity with RESULT_OK, passing the department name as
 * both depart_name and title, and then closes PMDeparts. Any other scode shows a short failure
 * toast and leaves the screen open. A null result and handled errors do nothing.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonUsers;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class DepartUsersCallback extends ResultHandler {
	final PMDeparts activity;
	final String departName;

	DepartUsersCallback(PMDeparts activity, Context cxt, String departName) {
		super(cxt);
		this.activity = activity;
		this.departName = departName;
	}

	@Override
	protected void onSuccess(JsonElement jsonObject) {
		JsonUsers usersJson = (JsonUsers) jsonObject;

		if (usersJson != null) {
			if (usersJson.scode.equals("0")) {
				// The intent goes to setResult and is not started, so the caller receives it in
				// onActivityResult.
				Intent intent = new Intent(activity, PMDetail.class);
				intent.putExtra("members", usersJson.users);
				intent.putExtra("depart_name", departName);
				intent.putExtra("title", departName);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				LabelUtils.makeResToast(activity,
						R.string.depart_failed,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
