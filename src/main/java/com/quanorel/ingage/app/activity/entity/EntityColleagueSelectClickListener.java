/*
 * Opens the colleague picker for one form item. The item is stored as the data holder's
 * editingItem before the picker starts with request code 7 and list_type extra 4, so it is already
 * set when that result comes back.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

class EntityColleagueSelectClickListener implements View.OnClickListener {
	final EntityUpdate entityUpdate;
	final JsonItem item;

	EntityColleagueSelectClickListener(EntityUpdate entityUpdate, JsonItem item) {
		this.entityUpdate = entityUpdate;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		entityUpdate.dataHolder.editingItem = item;
		Intent intent = new Intent(entityUpdate, ColleagueSelect.class);
		intent.putExtra("list_type", 4);
		entityUpdate.startActivityForResult(intent, 7);
	}
}
