/*
 * Closes the profile page by calling finish on it when the attached view is clicked, after logging
 * the click with the NBS tracer.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * finish按钮加监听
 */
class FinishClickListener implements View.OnClickListener {

    final ProfileHomePage page;

    FinishClickListener(ProfileHomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        page.finish();
    }
}
