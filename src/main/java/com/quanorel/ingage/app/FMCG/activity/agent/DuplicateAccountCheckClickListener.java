/*
 * On click, lists in an alert, one per line, the names of the accounts found by the earlier
 * lookup, so the user sees which existing accounts match.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DuplicateAccountCheckClickListener implements View.OnClickListener
{
	final AgentCreate agent;
	final EditText editText;

	DuplicateAccountCheckClickListener(AgentCreate agent, EditText editText)
	{
		this.agent = agent;
		this.editText = editText;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Nothing shows while agent.accounts is unset, which AccountsLoadCallback leaves so for
		// empty replies, or while the field is blank after trimming.
		if (agent.accounts != null && !TextUtils.isEmpty(editText.getText().toString().trim()))
		{
			String message = new String();
			for (int i = 0; i < agent.accounts.accounts.size(); i++)
			{
				// Each name ends with a newline, so accounts A and B give "A\nB\n".
				message += agent.accounts.accounts.get(i).name + "\n";
			}
			UiHelper.showAlertDialog(agent, LabelUtils.getTemplateString(agent, R.string.account_exist_create), message, LabelUtils.getTemplateString(agent, R.string.confirm), null);
		}
	}
}
