/*
 * Click handler that opens the content behind an item value, passing the stored activity and the
 * item's raw value string to UiHelper.startViewContent.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;

final class ItemValueClickListener implements View.OnClickListener {

	final Activity activity;
	final JsonItemValue itemValue;
	
	ItemValueClickListener(Activity activity, JsonItemValue itemValue){
		this.activity = activity;
		this.itemValue = itemValue;
	}
	@Override
	public void onClick(View v) {
		// The tracer call comes first, as in the other listeners in this package.
		NBSEventTrace.onClickEvent(v);
		UiHelper.startViewContent(activity, itemValue.getItemValue());			
	}

}
