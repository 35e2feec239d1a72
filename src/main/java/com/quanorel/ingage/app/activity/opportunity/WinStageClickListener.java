/*
 * Decides whether winning needs confirmation. It marks the process dirty when the current sale
 * stage has status 2, then submits directly if the process is closed or not dirty, and otherwise
 * asks first.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class WinStageClickListener implements View.OnClickListener
{
	final SaleProcess process;

	WinStageClickListener(SaleProcess process)
	{
		this.process = process;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		
		// Only a stage whose id equals saleStageId sets isDirty; if no stage matches, the previous
		// value stays.
		for(int i  = 0 ; i<process.opportunityDetail.stages.size() ; i++){
			if(process.opportunityDetail.saleStageId == process.opportunityDetail.stages.get(i).id){
				if(process.opportunityDetail.stages.get(i).status == 2){
					process.isDirty = true;
				}else{
					process.isDirty = false;
				}
				
			}
		}
		
		
		
		if (process.isClosed || !process.isDirty) {
			process.submitProcess();
		} else {
			// Confirming the dialog calls the same submitProcess.
			UiHelper.showTwoButtonDialog(process,
					LabelUtils.getLabelFromApp(R.string.dialog_hint),
					LabelUtils.getLabelFromApp(R.string.set_win),
					LabelUtils.getLabelFromApp(R.string.confirm),
					LabelUtils.getLabelFromApp(R.string.cancel),
					new WinConfirmClickListener(this));
		}
	}
}
