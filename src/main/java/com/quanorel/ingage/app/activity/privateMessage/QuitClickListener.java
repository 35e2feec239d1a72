/*
 * Quit button handler that shows a confirm/cancel dialog. The confirm button's listener,
 * ConfirmQuitClickListener, is the one that quits the group; no listener is passed for cancel.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

/**
 * 退出群聊按钮事件
 */
class QuitClickListener implements View.OnClickListener {
    final PMMemberEditor editor;

    QuitClickListener(PMMemberEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The listener gets this object so it can reach the editor through it.
        UiHelper.showTwoButtonDialog(editor, LabelUtils.getLabelFromApp(R.string.dialog_hint), LabelUtils.getLabelFromApp(R.string.dialog_quit_and_delete),
                LabelUtils.getLabelFromApp(R.string.confirm), LabelUtils.getLabelFromApp(R.string.cancel), new ConfirmQuitClickListener(this));
    }
}
