/*
 * Asks for confirmation before a search condition row is removed. A tap shows a two-button dialog
 * on the AdvancedSearch screen and hands this listener to RemoveRowClickListener as that dialog's
 * click handler. That handler can then reach the conditions array, row view and position stored
 * here.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteConditionClickListener implements View.OnClickListener {

	final AdvancedSearch search;
	final String[] conditions;
	final View view;
	final int position;
	DeleteConditionClickListener(AdvancedSearch return1, String[] caution, View layout2, int position2) {
		this.search = return1;
		this.conditions =caution;
		this.view = layout2;
		this.position = position2;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		// All four texts come from app string resources through LabelUtils.
		UiHelper.showTwoButtonDialog(search, LabelUtils.getLabelFromApp(R.string.dialog_hint),
				LabelUtils.getLabelFromApp(R.string.whether_delete_the_condition),
				LabelUtils.getLabelFromApp(R.string.confirm), LabelUtils.getLabelFromApp(R.string.cancel),
				new RemoveRowClickListener(this));
		
	}

}
