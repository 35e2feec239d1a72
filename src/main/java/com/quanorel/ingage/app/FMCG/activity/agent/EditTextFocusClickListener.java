/*
 * Turns a click on the view into typing in the held EditText: it focuses the field, raises the
 * soft keyboard and puts the cursor after the last character.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditTextFocusClickListener implements View.OnClickListener
{
	final AgentCreate agent;
	final EditText editText;

	EditTextFocusClickListener(AgentCreate agent, EditText editText)
	{
		this.agent = agent;
		this.editText = editText;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Hidden or gone fields are skipped, so the keyboard never opens for a field the user
		// cannot see.
		if (editText.getVisibility() == View.VISIBLE)
		{
			editText.requestFocusFromTouch();
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, 1);
			editText.setSelection(editText.getText().length());
		}
	}
}
