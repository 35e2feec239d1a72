/*
 * Reports each click to the NBS event tracer and then sets the given bottom dialog to GONE, so it
 * is hidden and no longer takes up room in the page layout.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * 点击隐藏底部弹窗
 */
class BottomDialogHideClickListener implements View.OnClickListener {
    final ProfileHomePage page;
    final BottomDialogNew dialog;

    BottomDialogHideClickListener(ProfileHomePage page, BottomDialogNew dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.setVisibility(View.GONE);
    }
}
