/*
 * Confirm button of the dialog shown by SaleProcessConfirmClickListener; it submits the process on
 * that listener's screen, the same call made when no dialog is needed.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SaleProcessWinConfirmClickListener implements View.OnClickListener {

	final SaleProcessConfirmClickListener stageListener;

	SaleProcessWinConfirmClickListener(SaleProcessConfirmClickListener stageListener) {
		this.stageListener = stageListener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// 提交流程
		stageListener.saleProcess.submitProcess();

	}

}
