/*
 * Asks for confirmation before deleting the plan shown in VisitPlanDetail. It shows a two-button
 * dialog and passes the confirm choice to a DeleteMenuClickListener built around this listener.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class VisitPlanDeleteClickListener implements View.OnClickListener {

	final VisitPlanDetail owner;

	VisitPlanDeleteClickListener(VisitPlanDetail owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Frequency 0 selects the single-plan message; any other value selects the repeat-plan
		// message.
		String dialogTitle = (owner.schedule.frequency == 0) ? LabelUtils
				.getLabelFromApp(R.string.delete_the_plan) : LabelUtils
				.getLabelFromApp(R.string.delete_the_repeat_plan);
		UiHelper.showTwoButtonDialog(owner,
				LabelUtils.getLabelFromApp(R.string.dialog_hint), dialogTitle,
				LabelUtils.getLabelFromApp(R.string.confirm),
				LabelUtils.getLabelFromApp(R.string.cancel),
				new DeleteMenuClickListener(this));
	}

}
