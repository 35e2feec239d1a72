/*
 * Click handler that records the click with the event tracer, then empties the title editor's text
 * area, which also fires any TextWatcher attached to it.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearTextClickListener implements View.OnClickListener {
	final MessageTitleEdit titleEdit;

	ClearTextClickListener(MessageTitleEdit titleEdit) {
		this.titleEdit = titleEdit;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		titleEdit.textArea.setText("");
	}
}
