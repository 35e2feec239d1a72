/*
 * Click handler that, when the activity reached through the long-click listener's adapter holds a
 * message, opens PMForward with that message and its messageId as extras.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.privateMessage.PMForward;

class ShareMessageClickListener implements android.view.View.OnClickListener {
	ShareMessageClickListener(PictureMenuLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		// Without a message the click does nothing, so PMForward never opens without its "value"
		// extra.
		if (parent.adapter.activity.message != null) {
			Intent intent = new Intent(parent.adapter.activity, PMForward.class);
			intent.putExtra("value", parent.adapter.activity.message);
			intent.putExtra("pm_detail_id", parent.adapter.activity.message.messageId);
			parent.adapter.activity.startActivity(intent);
		}
	}

	final PictureMenuLongClickListener parent;

}
