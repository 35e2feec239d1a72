/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.DialogInterface;

class DismissClick implements DialogInterface.OnClickListener {
	final EntityDataHolder holder;

	DismissClick(EntityDataHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
