/*
 * Runs when a contact is picked from the bottom chooser. It writes the contact's name into the
 * name field and stores its id as a Long tag on that field. It then fills the order.contactTel
 * field in the create screen's data holder with the contact's mobile, or with its tel when the
 * mobile is empty.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

class AgentOrderContactSelectListener implements BottomChooseContact.ContactSelectListener {
	final AgentOrderCreate agentOrderCreate;
	final EditText nameEditText;

	AgentOrderContactSelectListener(AgentOrderCreate ordercreate, EditText edittext) {
		agentOrderCreate = ordercreate;
		nameEditText = edittext;
	}

	@Override
	public void onContactSelected(JsonContact jsoncontact) {
		nameEditText.setText(jsoncontact.name);
		nameEditText.setTag(Long.valueOf(jsoncontact.id));
		EntityDataHolder.ItemValue telTextView = agentOrderCreate.dataHolder.getFieldValues().get(
				EntityDataHolder.buildParamKey("order.contactTel"));
		Object displayText = telTextView.value;
		// The phone is written only when the order.contactTel value held by the data holder is an
		// EditText; otherwise that field is left as it was.
		if (jsoncontact != null && displayText != null && (displayText instanceof EditText)) {
			String mobile = jsoncontact.mobile;
			if (TextUtils.isEmpty(mobile))
				mobile = jsoncontact.tel;
			((EditText) displayText).setText(mobile);
		}
	}
}
