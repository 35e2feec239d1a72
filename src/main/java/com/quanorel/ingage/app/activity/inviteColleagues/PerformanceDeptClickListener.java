/*
 * Click handler that opens GroupList for a department choice with the
 * performance_department_pk_see flag and the belong id. Unlike the other department listeners, it
 * sends no sale flag, and it waits under request code 41.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class PerformanceDeptClickListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    final long belongId;

    PerformanceDeptClickListener(ContactSelect contactSelect, long belongId) {
        this.contactSelect = contactSelect;
        this.belongId = belongId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();

        intent.putExtra("performance_department_pk_see", true);
        intent.putExtra("mode", 2);
        intent.putExtra("list_type", 0);
        intent.putExtra("title",
                LabelUtils.getTemplateString(contactSelect, R.string.choose_department_title));
        intent.putExtra("type", 1);
        intent.putExtra("belongId", this.belongId);
        intent.setClass(contactSelect, GroupList.class);
        // The result returns to ContactSelect's onActivityResult under 41, separate from code 1
        // used by the department pick listeners.
        contactSelect.startActivityForResult(intent,
                41);
    }
}
