/*
 * Handles the reply to a contact list request made from the order edit screen. With scode "0", an
 * empty list only marks the selected account and shows a toast. Otherwise the list is copied into
 * OrderModify.contacts, loaded into the bottom picker, and ContactChosenListener is attached for
 * later picks. A single contact is filled in at once (name, id tag and phone), while several make
 * the picker visible. A reply with any other scode changes nothing here.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactsLoadCallback extends ResultHandler{
    final BottomChooseContact contactPicker;
    final EditText text;
    final OrderModify modify;
    ContactsLoadCallback(OrderModify modify,Context context,BottomChooseContact contactPicker,EditText text){
        super(context);
        this.modify=modify;
        this.contactPicker = contactPicker;
        this.text = text;
    }
    @Override
    protected void onSuccess(JsonElement msg) {
        JsonContacts contacts = (JsonContacts) msg;
        if ("0".equals(contacts.scode)) {

            if (contacts.contacts.isEmpty()) {
                // The flag is set only on this empty branch; a non-empty reply leaves it as it
                // was.
                modify.selectedAccount.hasGetContacts = true;
                LabelUtils.makeLabelToast(modify,
                        LabelUtils.getLabelFromApp(R.string.no_contacts),
                        Toast.LENGTH_LONG).show();
            } else {
                // Cleared before addAll so the shared list holds only this reply and not contacts
                // from an earlier load.
                modify.contacts.clear();
                modify.contacts.addAll(contacts.contacts);
                contactPicker.showContacts(modify.contacts,modify);
                contactPicker
                        .setContactListener(new ContactChosenListener(this));

                // With exactly one contact no choice is needed: it is written straight into the
                // field, and the picker, though loaded, is not made visible here.
                if (contacts.contacts.size() == 1) {
                    text.setText(contacts.contacts.get(0).name);
                    text.setTag(contacts.contacts.get(0).id);
                    String phoneNo = null;


                    Object editPhone = modify.dataHolder.getFieldValues()
                            .get(EntityDataHolder.buildParamKey("order.contactTel")).value;
                    if (contacts.contacts.get(0)!=null && editPhone != null && editPhone instanceof EditText) {
                        String mobile = contacts.contacts.get(0).mobile;
                        // A contact with mobile null or "" and a tel number gets the tel; when
                        // mobile is set, it wins over tel.
                        if (TextUtils.isEmpty(mobile)) {
                            phoneNo = contacts.contacts.get(0).tel;
                        } else {
                            phoneNo = mobile;
                        }
                        ((EditText) editPhone).setText(phoneNo);
                    }
                } else {
                    // Two or more contacts leave the field as it was and let the user choose in
                    // the picker.
                    contactPicker.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onErrorHandled() {

    }
}
