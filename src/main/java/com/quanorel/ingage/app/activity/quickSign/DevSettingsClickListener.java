/*
 * Click handler that records the click for tracing, opens the system developer-options settings
 * screen and then finishes the QuickSignMapSwicth activity, so it is no longer on the back stack.
 */
package com.quanorel.ingage.app.activity.quickSign;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DevSettingsClickListener implements View.OnClickListener {
	final QuickSignMapSwicth activity;

	DevSettingsClickListener(QuickSignMapSwicth activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
		activity.startActivity(intent);
		activity.finish();
	}
}
