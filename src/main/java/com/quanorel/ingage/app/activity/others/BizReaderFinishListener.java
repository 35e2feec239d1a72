/*
 * Click listener that reports the click to the event-trace agent and then finishes the BizReader
 * activity it was built with.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BizReaderFinishListener implements View.OnClickListener {

	final BizReader reader;

	BizReaderFinishListener(BizReader vthis) {
		this.reader = vthis;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		this.reader.finish();
	}

}
