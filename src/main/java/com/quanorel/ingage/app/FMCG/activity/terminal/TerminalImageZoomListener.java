/*
 * Opens SmoothBigShowActivity for the terminal's top icon with request code 136. It passes the
 * icon's on-screen position and size, the large image URL when there is one, and the object id.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.FMCG.activity.SmoothBigShowActivity;

class TerminalImageZoomListener implements View.OnClickListener {

	final TerMinalMain owner;

	TerminalImageZoomListener(TerMinalMain terMinalMain) {
		this.owner = terMinalMain;
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Intent i = new Intent(owner, SmoothBigShowActivity.class);
		int[] location = new int[2];
		owner.topIcon.getLocationOnScreen(location);
		i.putExtra("locationX", location[0]);
		i.putExtra("locationY", location[1]);
		i.putExtra("width", owner.topIcon.getWidth());
		i.putExtra("height", owner.topIcon.getHeight());
		// With a null detail or an empty largeIconUrl no url extra is sent, so the receiving
		// activity gets only the geometry and the id.
		if (owner.detail != null && !TextUtils.isEmpty(((JsonTerminalDetail)owner.detail).largeIconUrl)) {
		i.putExtra("url", ((JsonTerminalDetail)owner.detail).largeIconUrl);
		}
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("objectId", owner.objectTitle.id);
		owner.startActivityForResult(i, 136);
		// Passing zero for both animation resources turns off the default window transition for
		// this start.
		owner.overridePendingTransition(0, 0);
	}

}
