/*
 * Click handler for a see-more row. It records the click and starts SearchMoreList through the
 * adapter's fragment with request code 13, passing the entry as "message" and its name as "key".
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SeeMoreClickListener implements View.OnClickListener {
	final PMListAdapter adapter;
	final JsonPM message;

	SeeMoreClickListener(PMListAdapter adapter, JsonPM message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(adapter.context, SearchMoreList.class);
		intent.putExtra("message", message);
		intent.putExtra("key", message.name);
		adapter.fragment.startActivityForResult(intent, 13);
	}
}
