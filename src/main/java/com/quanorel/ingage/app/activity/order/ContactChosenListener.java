/*
 * Handles a pick in the bottom contact sheet wired up by ContactsLoadCallback. The chosen name is
 * shown in that callback's text field with the contact id as its tag. The order's contact phone
 * field is filled with the mobile number, or with the landline when mobile is empty.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

class ContactChosenListener implements BottomChooseContact.ContactSelectListener{
    final ContactsLoadCallback owner;
    ContactChosenListener(ContactsLoadCallback owner){
        this.owner=owner;
    }
    @Override
    public void onContactSelected(JsonContact contact) {
        // A later pick here replaces whatever the load callback wrote into this same field for a
        // single contact.
        owner.text.setText(contact.name);
        owner.text.setTag(contact.id);

        //phone no changed with contactperson
        String phoneNo = null;
        Object editPhone = owner.modify.dataHolder.getFieldValues()
                .get(EntityDataHolder.buildParamKey("order.contactTel")).value;
        // The phone is written only when the form registered order.contactTel with an EditText as
        // its value; any other value type leaves the phone untouched.
        if (contact!=null && editPhone != null && editPhone instanceof EditText) {
            String mobile = contact.mobile;
            if (TextUtils.isEmpty(mobile)) {
                phoneNo = contact.tel;
            } else {
                phoneNo = mobile;
            }
            ((EditText) editPhone).setText(phoneNo);
        }
    }
}
