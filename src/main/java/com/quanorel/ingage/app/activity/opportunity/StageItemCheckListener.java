/*
 * Toggles one stage item's check, then recomputes the win rate and the current stage. The rate is
 * the previous stage's percent plus the percents of the checked items in this stage. The
 * saleStageId is first set to this stage, then overwritten by the last stage in list order that
 * has any checked item. Finally the screen is redrawn.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonOppStage;

/**
 * 阶段中各条目选择
 */
class StageItemCheckListener implements View.OnClickListener {

	final SaleProcess.StageViewHolder.ItemViewHolder row;

	StageItemCheckListener(SaleProcess.StageViewHolder.ItemViewHolder row) {
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		// The previous stage's stageStatus is set to 1 on every tap, whether the item is being
		// checked or unchecked.
		if (row.stageHolder.previousStage != null) {
			row.stageHolder.previousStage.stageStatus= 1;
		}
		row.stageHolder.saleProcess.opportunityDetail.saleStageId = row.stageHolder.stage.id;

		if (row.item.checked == 1) {
			row.item.checked = 0;
		} else {
			row.item.checked = 1;
		}
		//计算winrate
		int winRate = 0;
		// Example: a previous stage at 30 with checked items of 10 and 5 gives a rate of 45.
		if (row.stageHolder.previousStage != null) {
			winRate += row.stageHolder.previousStage.percent;
		}
		for (int i = 0; i < row.stageHolder.stage.stageItems.size(); i++) {
			if (row.stageHolder.stage.stageItems.get(i).checked == 1) {
				winRate += row.stageHolder.stage.stageItems.get(i).percent;
			}
		}
		
		//查询opporunityDetail的saleStageId
		
		for (int j = 0; j < row.stageHolder.saleProcess.opportunityDetail.stages
				.size(); j++) {
			JsonOppStage tempStage = row.stageHolder.saleProcess.opportunityDetail.stages.get(j);
		
			for (int k = 0; k < tempStage.stageItems.size(); k++) {
			
				if (tempStage.stageItems.get(k).checked == 1) {
				
					row.stageHolder.saleProcess.opportunityDetail.saleStageId = tempStage.id;
				}
			}
		}
		
		//设置winrate
		row.stageHolder.saleProcess.winRate = winRate;

		row.stageHolder.saleProcess.refreshStages();

	}

}
