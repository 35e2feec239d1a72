/*
 * Opens another EntityShow for the entity's account. It passes a JsonAccount built from the name
 * given here and entityShow.accountId as the "object" extra.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;

class OpenAccountDetailListener implements View.OnClickListener {
	final EntityShow entityShow;
	final String name;

	OpenAccountDetailListener(EntityShow entityShow, String name) {
		this.entityShow=entityShow;
		this.name=name;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// open the details page of the account
		JsonAccount ja = new JsonAccount();
		ja.name = name;
		// accountId is read when the click happens, not when the listener is built, so it reflects
		// the activity's current value.
		ja.id = entityShow.accountId;
		Intent intent = new Intent(entityShow, EntityShow.class);
		intent.putExtra("object", ja);
		entityShow.startActivity(intent);
	}
}
