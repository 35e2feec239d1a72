/*
 * Toggle handler for the select-all button. When its label reads select-all, it selects every
 * colleague in contactItems and adds each one to selectedUsers. Otherwise it clears every flag and
 * empties selectedUsers. Either way it swaps the label, refreshes the confirm button and redraws
 * the adapter.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonColleague;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

class SelectAllClickListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    SelectAllClickListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The button's current label holds the toggle state, so the branch depends on the text
        // exactly matching the select_all string.
        if (contactSelect.selectAllButton.getText().equals(LabelUtils.getLabelFromApp(R.string.select_all))) {
            contactSelect.selectAllButton.setText(LabelUtils.getLabelFromApp(R.string.cancel_select_all));

            for (JsonElementTitle item : contactSelect.contactItems) {
                if (item instanceof JsonColleague) {
                    ((JsonColleague) item).is_selected = true;
                    // contains uses the list's equality check, so a colleague already picked by
                    // hand is not added a second time.
                    if (!contactSelect.selectedUsers.contains(item)) {
                        contactSelect.selectedUsers.add((JsonColleague) item);
                    }
                }
            }
        } else {
            for (JsonElementTitle item : contactSelect.contactItems) {
                if (item instanceof JsonColleague) {
                    ((JsonColleague) item).is_selected = false;
                }
            }

            // clear empties the whole list, including users that are not in contactItems.
            contactSelect.selectedUsers.clear();
            contactSelect.selectAllButton.setText(LabelUtils.getLabelFromApp(R.string.select_all));
        }
        contactSelect.updateConfirmButton();
        contactSelect.adapter.setItems(contactSelect.contactItems);
        contactSelect.adapter.notifyDataSetChanged();
    }
}
