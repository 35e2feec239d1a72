/*
 * Handles the agent contacts response for an order form, and acts only when scode is "0". An empty
 * list sets the terminal's hasNoContacts flag and shows a toast. Otherwise owner.contacts is
 * replaced, and the bottom chooser is filled and given an AgentContactChooseListener, which
 * reaches back into this handler's owner and name field. A single contact is applied at once,
 * while several open the chooser with a title asking the user to pick one.
 */
package com.quanorel.ingage.app.activity.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonContacts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.BottomChooseContact;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AgentContactsLoadHandler extends ResultHandler {
  final OrderCreate owner;
  final BottomChooseContact chooser;
  final EditText nameText;
  
  AgentContactsLoadHandler(OrderCreate owner, Context context, BottomChooseContact chooser,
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
        owner.terminalForOrder.hasNoContacts = true;
        LabelUtils.makeLabelToast(
            owner,
            LabelUtils.getLabelFromApp(R.string.no_agent_contacts),
            Toast.LENGTH_LONG).show();
      } else {
        // Cleared before refilling so contacts from an earlier load do not stay in the shared list
        // the chooser shows.
        owner.contacts.clear();
        owner.contacts.addAll(result.contacts);
        chooser.showContacts(owner.contacts, owner);
        chooser.setContactListener(new AgentContactChooseListener(this));
        // With exactly one contact no choice is needed, so its name, id tag and phone (mobile,
        // else tel) are written directly and the chooser is not made visible.
        if (result.contacts.size() == 1) {
          nameText.setText(result.contacts.get(0).name);
          nameText.setTag(result.contacts.get(0).id);
          EntityDataHolder.ItemValue telItem = owner.dataHolder.getFieldValues()
                  .get(EntityDataHolder.buildParamKey("order.contactTel"));
          Object telView = telItem.value;
							if (result.contacts.get(0) != null
									&& telView != null
									&& telView instanceof EditText) {
								String mobile = result.contacts.get(0).mobile;
								String value;
								if (TextUtils.isEmpty(mobile)) {
									value = result.contacts.get(0).tel;
								} else {
									value = mobile;
								}
								((EditText) telView).setText(value);
							}
        } else {
        	((TextView) chooser.findViewById(R.id.title))
            .setText(LabelUtils.getLabelFromApp(R.string.choose_agent_from_contacts));
          chooser.setVisibility(View.VISIBLE);
        }
      }
    }
  }
  /**
   * Adds nothing to the base handler's error handling; this handler changes no form field on a
   * failed load.
   */
  @Override
  protected void onErrorHandled() {
  }
}
