/*
 * Starts account selection for a condition when its view is tapped, and picks the search endpoint
 * from the condition item's property name.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.core.ipc.tools.Url;

class ChooseAccountClickListener implements View.OnClickListener {
	final ChooseTheCondition condition;

	ChooseAccountClickListener(ChooseTheCondition choosethecondition) {
		condition = choosethecondition;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		Url url = null;
		// Only the parentAccountId property gets an explicit search URL. For any other property,
		// url stays null and startAccountSelect receives null.
		if (condition.conditionItem.getEntryPropertyNameOnly().equals("parentAccountId"))
			url = new Url("/mobile/search/account.action");
		condition.startAccountSelect(url);
	}

}
