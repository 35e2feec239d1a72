/*
 * Click handler that hides the Setting bottom dialog when one exists; with no dialog, the click
 * does nothing beyond being traced.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PanelDismissListener implements View.OnClickListener {
	final Setting setting;

	PanelDismissListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (this.setting.bottomDialog != null) {
			this.setting.bottomDialog.hide();
		}

	}
}
