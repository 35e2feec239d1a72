/*
 * Launches the member editor for a schedule, passing the current members and the creator. The
 * creator's JsonUser is looked up in the detail's user map, and results return under request code
 * 11.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class EditMembersClickListener implements View.OnClickListener {

    final ScheduleDetail detail;

    EditMembersClickListener(ScheduleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 修改成员
        Intent intent = new Intent(detail, ScheduleAndTaskMemberEditor.class);
        // The user map is keyed by string, so the numeric createdBy id is concatenated onto an
        // empty string before the lookup.
        JsonUser ownerUser = detail.detail.userHashMap.get("" + detail.schedule.createdBy);
        intent.putExtra("in_charge", ownerUser);
        intent.putExtra("user", ownerUser);
        intent.putExtra("members", detail.detail.members);
        intent.putExtra("mustSelectUsers", new ArrayList<JsonUser>());
        ArrayList<JsonUser> shouldNotSelectUsers = new ArrayList<JsonUser>();
        // The creator is passed as in_charge and user and also listed as not selectable, so the
        // editor keeps them out of the member picks.
        shouldNotSelectUsers.add(ownerUser);
        intent.putExtra("shouldNotSelectUsers", shouldNotSelectUsers);
        intent.putExtra("title", LabelUtils.getTemplateString(detail, R.string.task_edit_members));
        detail.startActivityForResult(intent, 11);
    }

}
