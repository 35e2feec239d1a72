/*
 * Confirm handler that returns the current selection to the caller as RESULT_OK, with the items
 * under "list" and a true "appId" flag, and then closes the picker.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MultiSelectedConfirmListener implements View.OnClickListener
{
	final MultiSelectedList list;

	MultiSelectedConfirmListener(MultiSelectedList list)
	{
		super();
		this.list = list;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent result = new Intent();
		result.putExtra("list", list.items);
		result.putExtra("appId", true);
		list.setResult(list.RESULT_OK, result);
		list.finish();
	}
}
