package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteConfirmListener implements View.OnClickListener{
	/**
	 * The DeleteClickListener that opened the confirm dialog.
	 */
	final DeleteClickListener owner;
	DeleteConfirmListener(DeleteClickListener deleteClickListener){
		owner=deleteClickListener;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
	
}
