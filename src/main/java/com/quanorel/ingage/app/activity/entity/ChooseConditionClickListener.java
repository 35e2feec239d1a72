/*
 * Opens the ChooseTheCondition screen from AddTheCondition, handing over the clicked JsonItem and
 * the activity's businessTypes as extras, and waits for its result.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;

class ChooseConditionClickListener implements View.OnClickListener
{
	final AddTheCondition condition;
	final JsonItem item;

	ChooseConditionClickListener(AddTheCondition condition_, JsonItem item_)
	{
		condition = condition_;
		item = item_;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		Intent intentContact = new Intent(condition, ChooseTheCondition.class);
		intentContact.putExtra("jsonItem", item);
		intentContact.putExtra("businessTypes", condition.businessTypes);
		// Started for a result, so the chosen condition comes back to AddTheCondition's
		// onActivityResult under request code 54.
		condition.startActivityForResult(intentContact, 54);
	}
}
