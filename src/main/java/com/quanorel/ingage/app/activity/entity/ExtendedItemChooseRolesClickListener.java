/*
 * On click, opens ChooseRoles for a detail record and waits for its result under request code 40.
 * The record's role id is passed as the current selection and the holder's jsonContactRoles as the
 * options.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.activity.contact.ChooseRoles;

import java.util.ArrayList;

class ExtendedItemChooseRolesClickListener implements View.OnClickListener {
	ExtendedItemChooseRolesClickListener(EntityDataHolder owner, JsonItems detail) {
		this.owner = owner;
		this.items = detail;
	}

	final EntityDataHolder owner;
	final JsonItems items;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		// No instanceof check guards this cast, so items has to be a JsonDetail.
		intent.putExtra("roles_selected", ((JsonDetail) items).roleId);
		// The role list is cast to ArrayList because putParcelableArrayListExtra takes only that
		// type.
		intent.putParcelableArrayListExtra("roles", (ArrayList) owner.detail.jsonContactRoles);
		intent.setClass(owner.context, ChooseRoles.class);
		((Activity) owner.context).startActivityForResult(intent, 40);
	}

}
