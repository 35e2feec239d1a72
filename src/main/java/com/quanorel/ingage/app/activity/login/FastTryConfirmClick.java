/*
 * Click listener on FastTryExplain that opens the main screen through Login, then finishes with
 * RESULT_OK, so the main screen is started before this activity closes.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FastTryConfirmClick implements View.OnClickListener {

	FastTryConfirmClick(FastTryExplain tryExplain) {
		this.tryExplain = tryExplain;
	}
	final FastTryExplain tryExplain;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Login.openMainScreen(tryExplain);
		tryExplain.setResult(Activity.RESULT_OK);
		tryExplain.finish();
	}
}
