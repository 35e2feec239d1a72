/*
 * Confirm button of the win dialog, which submits the sale process held by the stage listener.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WinConfirmClickListener implements View.OnClickListener
{
	final WinStageClickListener parent;

	WinConfirmClickListener(WinStageClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		parent.process.submitProcess();
	}
}
