/*
 * Click handler that opens QuickSignMapSwicth for a result under request code 34, passing the
 * record id as "id" and the already-known location as "location_got".
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonLocation;

final class OpenMapListener implements View.OnClickListener {
	final Context context;
	final String recordId;
	final JsonLocation location;

	OpenMapListener(Context context, String recordId, JsonLocation location) {
		this.context = context;
		this.recordId = recordId;
		this.location = location;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// context is cast to Activity in order to start for a result, so it must be an Activity;
		// the caller receives the picked result under code 34.
		Intent intent = new Intent(context, QuickSignMapSwicth.class);
		intent.putExtra("id", recordId);
		intent.putExtra("location_got", location);
		((Activity) context).startActivityForResult(intent, 34);
	}
}
