/*
 * Click handler that opens GroupList from ContactSelect with mode, title, type, identity and
 * members extras, and waits for the result under request code 86. No data from the current
 * selection is passed along.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class GroupListOpenListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    GroupListOpenListener(ContactSelect contactSelect) {
        this.contactSelect = contactSelect;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(contactSelect, GroupList.class);

        intent.putExtra("mode", 2);

        intent.putExtra("title",
                LabelUtils.getTemplateString(contactSelect, R.string.choose_a_depart));

        intent.putExtra("type", 1);
        intent.putExtra("identity", 1002);

        intent.putExtra("members", true);
        // The reply comes back to ContactSelect's onActivityResult under request code 86.
        contactSelect.startActivityForResult(intent,
                86);
    }
}
