package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the terminal's editor, the same as tapping the detail's edit entry.
 */
class EditClickListener implements View.OnClickListener {
	final TerMinalMain main;

	EditClickListener(TerMinalMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		main.onEditorClick();
	}
}
