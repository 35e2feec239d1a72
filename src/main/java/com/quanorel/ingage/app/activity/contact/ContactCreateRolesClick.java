/*
 * Opens the role chooser with the create screen's roles and current selection, under request code
 * 39; the chooser returns the picked label and id.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

class ContactCreateRolesClick  implements View.OnClickListener {

	final ContactCreate create;

	ContactCreateRolesClick(ContactCreate create) {
		this.create = create;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent();
		// The cast requires contactRoles to be an ArrayList of Parcelable items.
		intent.putParcelableArrayListExtra("roles", (ArrayList<? extends Parcelable>) create.contactRoles);
		intent.putExtra("roles_selected", create.selectedRoleId);
		intent.setClass(create, ChooseRoles.class);
		create.startActivityForResult(intent, 39);
	}
}
