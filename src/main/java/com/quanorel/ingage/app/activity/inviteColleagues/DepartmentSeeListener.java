/*
 * Click handler that starts GroupList for a department choice from ContactSelect. It carries
 * belongId and, when it is set, saleFlg, and expects the result back under request code 1.
 */
package com.quanorel.ingage.app.activity.inviteColleagues;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.util.LabelUtils;

class DepartmentSeeListener implements View.OnClickListener {
    final ContactSelect contactSelect;

    final int saleFlg;
    final long belongId;

    DepartmentSeeListener(ContactSelect contactSelect, long belongId, int saleFlg) {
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
        // A zero saleFlg is treated as absent, and no saleFlg extra is written to the intent.
        if (this.saleFlg != 0) {

            intent.putExtra("saleFlg", this.saleFlg);
        }

        intent.setClass(contactSelect, GroupList.class);
        // The reply arrives in ContactSelect's onActivityResult with request code 1, the same code
        // DepartmentPickListener uses.
        contactSelect.startActivityForResult(intent, 1);

    }
}
