package com.quanorel.ingage.app.activity.choosePictures;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.privateMessage.PMForward;

/**
 * Forwards the previewed message through PMForward; does nothing when the activity has no message.
 */
class SelfInputClickListener implements android.view.View.OnClickListener {
	SelfInputClickListener(ScanCardClickListener obj) {
		this1 = obj;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		if (this1.adapter.activity.message != null) {
			Intent intent = new Intent(this1.adapter.activity, PMForward.class);
			// Sends the whole message plus its detail id as extras.
			intent.putExtra("value", this1.adapter.activity.message);
			intent.putExtra("pm_detail_id", this1.adapter.activity.message.messageId);
			this1.adapter.activity.startActivity(intent);
		}
	}

	final ScanCardClickListener this1;

}
