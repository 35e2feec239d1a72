/*
 * Photo choice of the attachment menu: starts taking a picture on the sale-process screen, then
 * stores the menu row's item in the screen's chosenItem field.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakePhotoListener implements View.OnClickListener {

	final AttachmentMenuListener attachmentMenu;

	TakePhotoListener(AttachmentMenuListener attachmentMenu) {
		this.attachmentMenu = attachmentMenu;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		attachmentMenu.row.stageHolder.saleProcess.takePicture();
		attachmentMenu.row.stageHolder.saleProcess.chosenItem = attachmentMenu.row.item;
	}

}
