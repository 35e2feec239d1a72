/*
 * Click handler that opens the first fixed download address through IntentHelper.openUrl, using
 * the company held by the CompanySwitchCallback. This is the same default address that
 * ApkDownloadTask uses for server type 0.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.util.IntentHelper;

class MirrorOneClickListener implements View.OnClickListener {
	final CompanySwitchCallback callback;

	MirrorOneClickListener(CompanySwitchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		IntentHelper.openUrl(this.callback.company, "http://files-a.example/");
	}
}
