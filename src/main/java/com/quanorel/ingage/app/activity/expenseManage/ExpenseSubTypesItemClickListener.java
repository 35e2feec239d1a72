/*
 * Handler for a subtype row under a type on ExpenseSubTypes. It shows the check mark and records
 * the combined "type-subtype" name among the recents. It then returns that name to the caller with
 * RESULT_OK and finishes.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonSubTypes;
import com.quanorel.ingage.app.JsonElement.JsonValueTitle;

class ExpenseSubTypesItemClickListener implements View.OnClickListener {
	final JsonSubTypes		subType;
	final ImageView			checkView;
	final JsonValueTitle	type;
	final ExpenseSubTypes	subTypes;
	
	ExpenseSubTypesItemClickListener(
			ExpenseSubTypes expenseSubTypes, ImageView imageView,
			JsonValueTitle jsonValueTitle, JsonSubTypes jsonSubTypes) {
		subTypes = expenseSubTypes;
		checkView = imageView;
		type = jsonValueTitle;
		subType = jsonSubTypes;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		checkView.setVisibility(View.VISIBLE);
		// The combined string, such as "Travel-Taxi", is the same form that
		// ExpenseSubTypesClickListener later splits on its last hyphen.
		subTypes.removeRecent(type.name + "-" + subType.name);
		subTypes.addRecent(type.name + "-" + subType.name);
		Intent intent = new Intent(subTypes, ExpenseCreate.class);
		intent.putExtra("name", type.name + "-" + subType.name);
		subTypes.setResult(Activity.RESULT_OK, intent);
		subTypes.finish();
	}
}
