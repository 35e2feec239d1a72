/*
 * Applies a picked contact to an order form whose owner and name field are passed in directly, not
 * read from a load handler. The name goes into the field, the id into its tag, and mobile, or tel
 * when mobile is empty, into the contact-phone EditText.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

class ContactTextListener implements BottomChooseContact.ContactSelectListener {
  final OrderCreate owner;
  final EditText nameText;
  
  ContactTextListener(OrderCreate owner, EditText nameText) {
    this.owner = owner;
    this.nameText = nameText;
  }

  @Override
  public void onContactSelected(JsonContact contact) {
    nameText.setText(contact.name);
    nameText.setTag(contact.id);
    // The phone field is found by its param key for order.contactTel in the owner's field values,
    // and it is written only when that entry holds an EditText.
    EntityDataHolder.ItemValue telItem = owner.dataHolder.getFieldValues()
        .get(EntityDataHolder.buildParamKey("order.contactTel"));
    Object telView = telItem.value;

					if (contact != null && telView != null
							&& telView instanceof EditText) {
						String mobile = contact.mobile;
						String value;
						if (TextUtils.isEmpty(mobile)) {
							value = contact.tel;
						} else {
							value = mobile;
						}
						((EditText) telView).setText(value);
					}
    
  }

}
