/*
 * Asks for confirmation before reactivating the opportunity on the sale process screen. Only the
 * restart button sends the request, through RestartConfirmClickListener.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class RestartClickListener implements View.OnClickListener
{
	final SaleProcess process;

	RestartClickListener(SaleProcess process)
	{
		this.process = process;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		UiHelper.showTwoButtonDialog(
				process,
				LabelUtils.getLabelFromApp(R.string.dialog_hint),
				LabelUtils.getLabelFromApp(R.string.restart_hint),
				LabelUtils.getLabelFromApp(R.string.restart),
				LabelUtils.getLabelFromApp(R.string.cancel),
				new RestartConfirmClickListener(this));
	}
}
