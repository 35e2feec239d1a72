/*
 * Reports the click to NBSEventTrace and then dismisses its dialog, with no follow-up callback and
 * no other effect.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener implements OnClickListener {
	final UiHelper host;
	final Dialog dialog;

	DialogDismissClickListener(UiHelper host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
