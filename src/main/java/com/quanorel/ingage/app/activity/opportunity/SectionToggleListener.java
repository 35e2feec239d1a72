/*
 * Flips the open flag of the tapped section's stage and redraws only that section's view.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 展开或收起阶段
 */
class SectionToggleListener implements View.OnClickListener {

	final SaleProcess.StageViewHolder section;

	final SaleProcess saleProcess;

	SectionToggleListener(SaleProcess.StageViewHolder section, SaleProcess saleProcess) {
		this.section = section;
		this.saleProcess = saleProcess;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		section.stage.isOpen = !section.stage.isOpen;
		section.refreshView();
	}

}
