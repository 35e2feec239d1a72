/*
 * Opens the profile page of a user tapped on the ApprovalProcess screen.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;

/*
 * 审批流程中点击用户，打开其个人主页（用户id取自view的tag）
 */
final class ProcessProfileClickListener implements View.OnClickListener {
    final ApprovalProcess process;

    ProcessProfileClickListener(ApprovalProcess process) {
        this.process = process;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tag is turned into text and parsed as a long. A tag of 42 opens user 42, while a
        // missing or non-numeric tag throws NumberFormatException.
        ProfileHomePage.launch(process, Long.valueOf("" + v.getTag()).longValue());
    }

}
