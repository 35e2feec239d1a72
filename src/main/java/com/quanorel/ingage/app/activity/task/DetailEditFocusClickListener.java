/*
 * Switches the task detail screen into comment entry: it hides the accept bar, shows the comment
 * footer, focuses the input and opens the soft keyboard.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailEditFocusClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	DetailEditFocusClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		detail.acceptLayout.setVisibility(View.GONE);
		detail.footerLayout.setVisibility(View.VISIBLE);
		detail.commentInput.requestFocus();
		// Puts the cursor after any text already typed, so earlier input is kept and extended.
		detail.commentInput.setSelection(detail.commentInput.getText().length());
		InputMethodManager inputManager = (InputMethodManager) detail.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 2 is InputMethodManager.SHOW_FORCED, which keeps the keyboard open until it is
		// hidden explicitly.
		inputManager.showSoftInput(detail.commentInput, 2);
	}
}
