package com.quanorel.ingage.app.FMCG.map;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the system developer settings so mock locations can be turned off, then closes the
 * hosting screen.
 */
class OpenDevSettingsClickListener implements View.OnClickListener {
	final ViewCircumStoreMap map;

	OpenDevSettingsClickListener(ViewCircumStoreMap map) {
		this.map = map;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		map.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
		map.activity.finish();
	}
}
