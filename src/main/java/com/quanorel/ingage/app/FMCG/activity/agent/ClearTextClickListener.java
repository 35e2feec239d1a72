/*
 * Empties the held EditText when clicked.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ClearTextClickListener implements View.OnClickListener
{
	final AgentCreate agent;
	final EditText editText;

	ClearTextClickListener(AgentCreate agent, EditText editText)
	{
		this.agent = agent;
		this.editText = editText;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// clear() edits the existing Editable rather than setting new text, so watchers on the
		// field are notified.
		editText.getText().clear();

	}
}
