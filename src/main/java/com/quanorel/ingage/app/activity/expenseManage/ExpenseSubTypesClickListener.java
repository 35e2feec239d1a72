/*
 * Handler for a recent subtype row on ExpenseSubTypes. It removes and re-adds the name in the
 * recent list, shows the check mark, returns the full name to the caller with RESULT_OK and
 * finishes.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpenseSubTypesClickListener implements View.OnClickListener {
	final String			name;
	final ExpenseSubTypes	subTypes;
	final ImageView			checkView;
	
	ExpenseSubTypesClickListener(
			ExpenseSubTypes expenseSubTypes, String string, ImageView imageView) {
		subTypes = expenseSubTypes;
		name = string;
		checkView = imageView;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		subTypes.removeRecent(name);
		subTypes.addRecent(name);
		checkView.setVisibility(View.VISIBLE);
		Intent intent = new Intent(subTypes, ExpenseCreate.class);
		// For "Travel-Taxi", lastIndexOf gives 6, so str1 is "-Taxi" and str2 is "Taxi". A name
		// without a hyphen makes substring(-1) throw before any result is set.
		String str1 = name.substring(name.lastIndexOf("-"));
		String str2 = str1.substring(1);
		
		intent.putExtra("name", name);
		subTypes.setResult(Activity.RESULT_OK, intent);
		
		subTypes.finish();
	}
}
