/*
 * Click listener that records the click through NBSEventTrace and then calls cancelAndExit on
 * FastTryExplain.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FastTryExplainNextClick implements View.OnClickListener {
	
	FastTryExplainNextClick(FastTryExplain tryExplain) {
		this.tryExplain = tryExplain;
	}

	final FastTryExplain tryExplain;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		tryExplain.cancelAndExit();
	}
}
