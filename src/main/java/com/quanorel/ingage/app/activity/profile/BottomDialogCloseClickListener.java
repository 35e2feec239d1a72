/*
 * Hides the bottom dialog it was built with whenever the attached view is clicked, after first
 * reporting the click to the NBS event tracer; GONE also takes the dialog out of layout.
 */
package com.quanorel.ingage.app.activity.profile;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.widget.BottomDialogNew;

/**
 * 关闭底部弹窗的监听事件
 */
class BottomDialogCloseClickListener implements View.OnClickListener {
    final ProfileHomePage page;
    final BottomDialogNew dialog;

    BottomDialogCloseClickListener(ProfileHomePage page, BottomDialogNew dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        dialog.setVisibility(View.GONE);

    }
}
