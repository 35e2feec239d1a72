/*
 * Moves the user into the address edit field when it is tapped. It sets focus, shows the keyboard,
 * places the cursor, and hides the limit hint layout if one exists.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

/**
 * 编辑框的监听器
 *
 */
class EditNowFocusListener implements View.OnClickListener{
	final Transformation transformation;

	EditNowFocusListener(Transformation transformation) {
		this.transformation = transformation;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		((EditText)transformation.editView.findViewById(R.id.edit_now)).requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
        imm.showSoftInput(transformation.editView,InputMethodManager.SHOW_IMPLICIT);
        ((EditText)transformation.editView.findViewById(R.id.edit_now)).setSelection(((EditText)transformation.editView.findViewById(R.id.edit_now)).getText().length());
        // limitLayout may be null, so it is checked before hiding.
        if(transformation.limitLayout!=null){
        	transformation.limitLayout.setVisibility(View.GONE);
        }
	}
}
