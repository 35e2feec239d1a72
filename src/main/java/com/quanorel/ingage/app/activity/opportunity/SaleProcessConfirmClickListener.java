/*
 * Confirm action of the sale-process screen. It finds the stage whose id equals the detail's
 * saleStageId and sets isDirty to whether that stage's status is 2. If the process is not closed
 * and isDirty is set, a confirm/cancel dialog appears and its confirm submits the process;
 * otherwise the process is submitted at once.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

/**
 * 阶段点击监听
 */
class SaleProcessConfirmClickListener implements View.OnClickListener {

	final SaleProcess saleProcess;

	SaleProcessConfirmClickListener(SaleProcess saleProcess) {
		this.saleProcess = saleProcess;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		// If no stage matches, isDirty keeps whatever value it had before this click.
		for (int i = 0; i < saleProcess.opportunityDetail.stages.size(); i++) {
			if (saleProcess.opportunityDetail.saleStageId == saleProcess.opportunityDetail.stages
					.get(i).id) {
				if (saleProcess.opportunityDetail.stages.get(i).status == 2) {
					saleProcess.isDirty = true;
				} else {
					saleProcess.isDirty = false;
				}
			}

		}
		if (!saleProcess.isClosed && saleProcess.isDirty) {
			UiHelper.showTwoButtonDialog(saleProcess, LabelUtils.getLabelFromApp(R.string.dialog_hint),
					LabelUtils.getLabelFromApp(R.string.set_win),
					LabelUtils.getLabelFromApp(R.string.confirm),
					LabelUtils.getLabelFromApp(R.string.cancel),
					new SaleProcessWinConfirmClickListener(this));
		} else {
			saleProcess.submitProcess();
		}

	}

}
