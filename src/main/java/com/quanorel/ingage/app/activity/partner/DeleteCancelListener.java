/*
 * Listener for the cancel choice of the delete confirm dialog. Its click only records the tap for
 * tracing and does nothing else.
 */
package com.quanorel.ingage.app.activity.partner;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteCancelListener implements View.OnClickListener{
	/**
	 * The DeleteClickListener that opened the confirm dialog.
	 */
	final DeleteClickListener owner;
	DeleteCancelListener(DeleteClickListener deleteClickListener){
		owner=deleteClickListener;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
	
}
