/*
 * Opens GroupList to pick a department, using request code 86 so the chosen department returns to
 * ColleagueForSelect's result handling.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.group.GroupList;
import com.quanorel.ingage.app.activity.privateMessage.PMList;
import com.quanorel.ingage.app.util.LabelUtils;

/**
 * 选择部门
 *
 * */
class DepartmentPickerClickListener implements View.OnClickListener {
    final ColleagueForSelect activity;
    DepartmentPickerClickListener(ColleagueForSelect activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(activity, GroupList.class);

        // Mode 2 is sent only when this screen was opened from PMList, detected by comparing the
        // from extra with PMList's class name; any other caller gets mode 3.
        if (
                activity.getIntent().hasExtra("from")
                        && activity.getIntent().getStringExtra("from").equals(PMList.class.getName())
                ) {
            intent.putExtra("mode", 2);
        } else {
            intent.putExtra("mode", 3);
        }

        // Title, type and identity are the same for both modes.
        intent.putExtra("title", LabelUtils.getTemplateString(activity, R.string.choose_a_depart));
        intent.putExtra("type", 1);
        intent.putExtra("identity", 1002);

        activity.startActivityForResult(intent, 86);
    }
}
