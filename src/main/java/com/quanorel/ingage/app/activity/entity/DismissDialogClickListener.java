/*
 * Dialog button handler that only dismisses the dialog; the button pressed and the owner are
 * ignored.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
	final EntityDataHolder owner;
	
	DismissDialogClickListener(EntityDataHolder edh) {
		this.owner=edh;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
