/*
 * Click listener that logs the click through NBSEventTrace and hides the number editor by setting
 * it GONE.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NumberEditHideListener implements View.OnClickListener {
	final NumberEdit edit;

	NumberEditHideListener(NumberEdit _this) {
		edit = _this;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		edit.setVisibility(View.GONE);
	}

}
