/*
 * Opens AccountMemberEditor for the holder's record and waits for a result under request code 82.
 * For a JsonDetail it sends the detail's ownerMembers, owner, group and canUpdate flag; when the
 * detail has no owner, the logged-in user is sent as the person in charge. For any other item type
 * it sends the EntityUpdate screen's selectedUserList, builds the person in charge and a group
 * from the logged-in user, and grants update rights. Title and calling class name are added in
 * both cases.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonGroup;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountMemberEditor;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;

class OwnerMembersClickListener implements View.OnClickListener {
	OwnerMembersClickListener(EntityDataHolder owner, JsonItems items) {
		this.owner = owner;
		this.items = items;
	}

	final EntityDataHolder owner;
	final JsonItems items;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(owner.context, AccountMemberEditor.class);
		if (items instanceof JsonDetail) {
			intent.putExtra("members", ((JsonDetail) items).ownerMembers);
			// With no owner, in_charge_id is an empty string while in_charge still carries the
			// logged-in user built next.
			intent.putExtra("in_charge_id", ((JsonDetail) items).owner == null ? "" : ((JsonDetail) items).owner.uid);
			final JsonUser mUser = new JsonUser();
			mUser.uid = UserPrefs.loadUser().getUid();
			mUser.name = UserPrefs.loadUser().getName();
			mUser.icon = UserPrefs.loadUser().getIcon();
			intent.putExtra("in_charge", ((JsonDetail) items).owner == null ? mUser : ((JsonDetail) items).owner);
			intent.putExtra("group", ((JsonDetail) items).group);
			intent.putExtra("has_update_right", ((JsonDetail) items).canUpdate);
		} else {
			// For items that are not JsonDetail, owner.context must be an EntityUpdate, or this
			// cast throws.
			intent.putExtra("members", ((EntityUpdate) owner.context).selectedUserList);

			final JsonUser model = new JsonUser();
			User user = UserPrefs.loadUser();
			model.icon = user.getIcon();
			model.name = user.getName();
			model.uid = user.getUid();

			final JsonGroup group = new JsonGroup();
			// This group lists the logged-in user's name as its admins.
			group.admins = model.name;

			intent.putExtra("in_charge_id", model.uid);
			intent.putExtra("in_charge", model);
			intent.putExtra("group", group);
			intent.putExtra("has_update_right", true);
		}
		intent.putExtra("title", LabelUtils.getTemplateString(owner.context, R.string.owner_members));
		// Sends the class name of the opening screen under the key from.
		intent.putExtra("from", owner.context.getClass().getName());
		((Activity) owner.context).startActivityForResult(intent, 82);
	}

}
