/*
 * Photo choice of the document menu: starts taking a picture on the sale-process screen, then
 * stores the menu row's item in the screen's chosenItem field.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DocTakePhotoListener implements View.OnClickListener {

	final DocumentMenuListener menu;

	DocTakePhotoListener(DocumentMenuListener menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		menu.row.stageHolder.saleProcess.takePicture();
		menu.row.stageHolder.saleProcess.chosenItem = menu.row.item;
	}

}
