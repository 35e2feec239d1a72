/*
 * Handles the contacts response for an account order, and acts only when scode is "0". An empty
 * list sets the account's hasGetContacts flag and shows a no-contacts toast. Otherwise
 * owner.contacts is replaced, and the bottom chooser is filled and wired to a
 * ContactChooseListener built on this handler. One contact is filled in at once; several make the
 * chooser visible without changing its title.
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

class ContactsLoadHandler extends ResultHandler {
  final OrderCreate owner;
  final BottomChooseContact chooser;
  final EditText nameText;
  
  ContactsLoadHandler(OrderCreate owner, Context context, BottomChooseContact chooser,
      EditText nameText) {
    super(context);
    this.owner = owner;
    this.chooser = chooser;
    this.nameText = nameText;
  }

  @Override
  protected void onSuccess(JsonElement json) {
    JsonContacts result = (JsonContacts) json;
    if ("0".equals(result.scode)) {
      if (result.contacts.isEmpty()) {
        owner.accountForOrder.hasGetContacts = true;
        LabelUtils.makeLabelToast(
            owner,
            LabelUtils.getLabelFromApp(R.string.no_contacts),
            Toast.LENGTH_LONG).show();
      } else {
        // Clearing first keeps contacts from an earlier load out of the shared list the chooser
        // shows.
        owner.contacts.clear();
        owner.contacts.addAll(result.contacts);
        chooser.showContacts(owner.contacts, owner);
        chooser.setContactListener(new ContactChooseListener(this));
        // A single contact needs no choice, so its name, id tag and phone (mobile, or tel when
        // mobile is empty) are written straight into the form.
        if (result.contacts.size() == 1) {
        	nameText.setText(result.contacts.get(0).name);
            nameText.setTag(result.contacts.get(0).id);
            EntityDataHolder.ItemValue telItem = owner.dataHolder.getFieldValues()
                    .get(EntityDataHolder.buildParamKey("order.contactTel"));
            Object telView = telItem.value;
            
							if (result.contacts.get(0) != null
									&& telView != null
									&& telView instanceof EditText) {
								String mobile = result.contacts.get(0).mobile ;
								String value;
								if(TextUtils.isEmpty(mobile)){
									value =result.contacts.get(0).tel ;
								}else{
									value = mobile;
								}
								((EditText) telView).setText(value);
							}
          
        } else {
          chooser.setVisibility(View.VISIBLE);
        }
      }
    }
  }
  /**
   * Nothing beyond the base handler runs on error.
   */
  @Override
  protected void onErrorHandled() {
  }
}
