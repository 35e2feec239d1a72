/*
 * Shows the IosBottomDialog already placed in DetailInfomations' layout by making it visible; no
 * new dialog is created. The layout must therefore contain a view with id ios_bottom_dialog.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.IosBottomDialog;

class ShowBottomDialogListener implements View.OnClickListener {
	final DetailInfomations activity;

	ShowBottomDialogListener(DetailInfomations activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		IosBottomDialog bottomDialog = (IosBottomDialog) activity.findViewById(R.id.ios_bottom_dialog);
		bottomDialog.setVisibility(View.VISIBLE);
	}

}
