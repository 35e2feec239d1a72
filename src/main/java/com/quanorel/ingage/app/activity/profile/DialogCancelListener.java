/*
 * Click handler for the cancel button of a bottom dialog that hides the dialog, after the click is
 * recorded by the event tracer.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * 关闭弹窗
 */
class DialogCancelListener implements View.OnClickListener{
	
	TypeDialogClickListener parent;
	
	BottomDialogNew dialog;
	
	DialogCancelListener(TypeDialogClickListener listener,BottomDialogNew d){
		parent=listener;
		dialog=d;
	}
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// The dialog is only hidden, not removed, so TypeDialogClickListener can find the same
		// view by id, clear it and fill it again next time.
		dialog.setVisibility(View.GONE);
	}

}
