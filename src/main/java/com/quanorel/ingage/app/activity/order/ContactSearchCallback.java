/*
 * Handles the contact lookup for the terminal chosen on AgentOrderCreate. If the reply has no
 * contacts, it flags the terminal and shows a toast. Otherwise it replaces the activity's shared
 * contacts list, fills the bottom chooser and wires ContactSelectCallback for later picks. With
 * exactly one contact it fills the name field and the order.contactTel field directly; with
 * several it shows the chooser.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import com.quanorel.ingage.app.util.LabelUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactSearchCallback extends ResultHandler {
	final BottomChooseContact contactView;
	final AgentOrderCreate activity;
	final EditText nameView;

	ContactSearchCallback(AgentOrderCreate agentOrderCreate, Context context, BottomChooseContact chooseContact,
						  EditText editText) {
		super(context);
		activity = agentOrderCreate;
		contactView = chooseContact;
		nameView = editText;
	}

	@Override
	protected void onSuccess(JsonElement element) {
		JsonContacts contacts = (JsonContacts) element;
		// Only scode "0" is handled; any other code leaves the form unchanged and shows no
		// message.
		if ("0".equals(contacts.scode)) {
			if (contacts.contacts.isEmpty()) {
				// The earlier contents of activity.contacts are left in place on this path.
				activity.chosenTerminal.hasNoContacts = true;
				LabelUtils.makeLabelToast(activity, LabelUtils.getLabelFromApp(R.string.no_contacts),
						Toast.LENGTH_LONG).show();
			} else {
				// Clears before adding, so the list holds only this reply's contacts and nothing
				// from an earlier lookup.
				activity.contacts.clear();
				activity.contacts.addAll(contacts.contacts);
				contactView.showContacts(activity.contacts, activity);
				contactView.setContactListener(new ContactSelectCallback(this));
				// 设置联系人的话将电话带出
				if (contacts.contacts.size() == 1) {
					nameView.setText(contacts.contacts.get(0).name);
					// The contact id is kept in the view's tag, while the text shows only the
					// name.
					nameView.setTag(contacts.contacts.get(0).id);
					// Reads the form field keyed "order.contactTel". The map must hold that key,
					// or the .value access throws.
					Object telView = activity.dataHolder.getFieldValues()
							.get(EntityDataHolder.buildParamKey("order.contactTel")).value;
					JsonContact jsonContact = contacts.contacts.get(0);
					if (jsonContact != null && telView != null && telView instanceof EditText) {
						String number = jsonContact.mobile;
						// Falls back to tel when mobile is null or empty; for example, mobile ""
						// and tel "123" puts "123" in the field.
						if(TextUtils.isEmpty(number)){
							number = jsonContact.tel;
						}
						((EditText) telView).setText(number);
					}
				} else {
					contactView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
