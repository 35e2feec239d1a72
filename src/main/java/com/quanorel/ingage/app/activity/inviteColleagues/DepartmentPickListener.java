/*
 * Click handler that opens GroupList from ContactSelect to choose a department. It passes the
 * belong id and an optional sale flag, and waits for the result under request code 1.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class DepartmentPickListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    final int saleFlg;
    final long belongId;

    DepartmentPickListener(ContactSelect contactSelect, long belongId, int saleFlg) {
        this.contactSelect = contactSelect;
        this.belongId = belongId;
        this.saleFlg = saleFlg;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();

        intent.putExtra("performance_department_see", true);
        intent.putExtra("mode", 2);
        intent.putExtra("list_type", 0);
        intent.putExtra("title",
                LabelUtils.getTemplateString(contactSelect, R.string.choose_department_title));

        intent.putExtra("type", 1);
        intent.putExtra("belongId", this.belongId);
        // A saleFlg of 0 leaves the extra out entirely, so GroupList finds no saleFlg key rather
        // than a zero value.
        if (this.saleFlg != 0) {

            intent.putExtra("saleFlg", this.saleFlg);
        }

        intent.setClass(contactSelect, GroupList.class);
        // The chosen department returns through ContactSelect's onActivityResult under request
        // code 1.
        contactSelect.startActivityForResult(intent, 1);

    }
}
