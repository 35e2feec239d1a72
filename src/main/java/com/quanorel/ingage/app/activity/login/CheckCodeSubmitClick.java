/*
 * Click listener that records the click through NBSEventTrace and then has InputCheckCode return
 * its result.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CheckCodeSubmitClick implements View.OnClickListener {

	CheckCodeSubmitClick(InputCheckCode inputCheckCode) {
		this.checkCode = inputCheckCode;
	}

	final InputCheckCode checkCode;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		checkCode.returnResult();
	}
}
