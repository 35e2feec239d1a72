/*
 * Click handler that opens ProfileHomePage for the owner of an item value. It reads the owner's
 * uid only at click time, so the owner must be set on itemValue by then.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;

final class OwnerClickListener implements View.OnClickListener {

	final Activity activity;
	final JsonItemValue itemValue;
	
	OwnerClickListener(Activity activity, JsonItemValue itemValue){
		this.activity = activity;
		this.itemValue = itemValue;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		Intent intent = new Intent();
        intent.setClass(activity, ProfileHomePage.class);
        // The uid travels as a Long extra under "uid", so the receiving screen must read it as a
        // long.
        intent.putExtra("uid", Long.valueOf(itemValue.getOwner().uid));
        activity.startActivity(intent);		
	}

}
