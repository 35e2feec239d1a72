/*
 * Click handler that opens a second ContactSelect in care-setting mode. It passes presetUsers, the
 * current belongId and a title, and waits for the result under request code 7.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class SetCareClickListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    SetCareClickListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(contactSelect, ContactSelect.class);
        intent.putExtra("select_sub_sale", true);
        intent.putExtra("users", contactSelect.presetUsers);
        // belongId falls back to 0 when the current screen received none.
        intent.putExtra("belongId",
                contactSelect.getIntent().getLongExtra("belongId",
                        0L));

        intent.putExtra("setting_care", true);
        intent.putExtra("title",
                LabelUtils.getTemplateString(contactSelect, R.string.set_cared_subuser));
        // list_type 2 is the same value InviteColleagues sends when opening ContactSelect.
        intent.putExtra("list_type", 2);
        contactSelect.startActivityForResult(intent,
                7);
    }
}
