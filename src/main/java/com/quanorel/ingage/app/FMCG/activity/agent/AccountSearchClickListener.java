/*
 * Opens the SelectSearch screen from AgentCreate on click, seeded with the held EditText's text.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.SelectSearch;

class AccountSearchClickListener implements View.OnClickListener
{
	final AgentCreate agent;
	final EditText editText;

	AccountSearchClickListener(AgentCreate agent, EditText editText)
	{
		this.agent = agent;
		this.editText = editText;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// The text is read at click time, so the search starts from whatever the field holds at
		// that moment.
		SelectSearch.start(agent, 14, editText.getText().toString(), 1);

	}
}
