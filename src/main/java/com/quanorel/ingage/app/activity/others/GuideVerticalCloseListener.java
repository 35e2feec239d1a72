package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the GuideVertical activity; the click is traced first.
 */
class GuideVerticalCloseListener implements View.OnClickListener {

	final GuideVertical vertical;

	GuideVerticalCloseListener(GuideVertical vthis) {
		vertical = vthis;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		vertical.finish();
	}

}
