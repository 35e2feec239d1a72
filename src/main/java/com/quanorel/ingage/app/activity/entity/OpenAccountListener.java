/*
 * Opens a new EntityShow for the account, passing as the "object" extra a JsonAccount that carries
 * only the stored name and an id.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccount;

class OpenAccountListener implements View.OnClickListener {
	final EntityShow entityShow;
	final String name;

	OpenAccountListener(EntityShow entityShow, String name) {
		this.entityShow=entityShow;
		this.name=name;
	}

	@Override
	public void onClick(View v) {
		// open the details page of the account
		NBSEventTrace.onClickEvent(v);
		JsonAccount account = new JsonAccount();
		account.name = name;
		// The id comes from entityShow.accountId at click time rather than from construction.
		account.id = entityShow.accountId;
		Intent intent = new Intent(entityShow, EntityShow.class);
		intent.putExtra("object", account);
		entityShow.startActivity(intent);
	}
}
