/*
 * Ends SelectEntityTypes with result code 1 and an intent aimed at Screen carrying "approvers" =
 * 1, so the caller must test for code 1 rather than RESULT_OK.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenScreenClickListener implements View.OnClickListener
{
	final SelectEntityTypes selectTypes;

	OpenScreenClickListener(final SelectEntityTypes selectTypes)
	{
		this.selectTypes = selectTypes;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(selectTypes, Screen.class);
		intent.putExtra("approvers", 1);
		selectTypes.setResult(1, intent);
		selectTypes.finish();
	}
}
