/*
 * Same contact-pick handling as ContactChosenListener, but it holds its own target field and
 * OrderModify instead of reading them from a ContactsLoadCallback. The name goes into text, the
 * contact id into its tag, and the phone into the EditText registered under order.contactTel.
 */
package com.quanorel.ingage.app.activity.order;

import android.text.TextUtils;
import android.widget.EditText;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.widget.BottomChooseContact;

class ContactPickListener implements BottomChooseContact.ContactSelectListener{
    final EditText text;
    final OrderModify modify;
    ContactPickListener(OrderModify modify,EditText text){
        this.modify=modify;
        this.text=text;
    }
    @Override
    public void onContactSelected(JsonContact contact) {
        text.setText(contact.name);
        text.setTag(contact.id);
        //phone no changed with contactperson
        String phoneNo = null;
        Object editPhone = modify.dataHolder.getFieldValues()
                .get(EntityDataHolder.buildParamKey("order.contactTel")).value;
        if (contact!=null && editPhone != null && editPhone instanceof EditText) {
            String mobile = contact.mobile;
            // TextUtils.isEmpty treats null and "" alike, so a contact without a mobile falls back
            // to tel; if tel is null as well, setText shows an empty field.
            if (TextUtils.isEmpty(mobile)) {
                phoneNo = contact.tel;
            } else {
                phoneNo = mobile;
            }
            ((EditText) editPhone).setText(phoneNo);
        }
    }
}
