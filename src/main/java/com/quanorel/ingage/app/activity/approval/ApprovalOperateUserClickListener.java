/*
 * Click listener bound to one JsonUser shown on ApprovalOperate. It opens ProfileHomePage for that
 * user's uid, with ApprovalOperate as the launching context.
 */
package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;

class ApprovalOperateUserClickListener implements View.OnClickListener {
    final ApprovalOperate operate;
    /**
     * The user is fixed at construction, so each shown user needs its own listener instance.
     */
    final JsonUser user;

    ApprovalOperateUserClickListener(ApprovalOperate operate, JsonUser user) {
        this.operate = operate;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ProfileHomePage.launch(operate, Long.valueOf(user.uid));
    }
}
