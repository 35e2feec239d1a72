/*
 * Opens a two-button confirmation dialog on VisitDetailMain when the bottom delete control is
 * tapped. It uses the hint title, the delete prompt, and delete and cancel labels. Each button
 * handler keeps a reference to this listener. The confirm handler uses that reference to reach
 * main.deleteVisit, while the cancel handler only forwards the click.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class VisitDetailBottomDeleteClickListener implements View.OnClickListener {

    final VisitDetailMain main;


    VisitDetailBottomDeleteClickListener(VisitDetailMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A fresh pair of handlers is built on each click, so every dialog gets its own.
        View.OnClickListener listener1 = new BottomDeleteDialogCancelListener(this);
        View.OnClickListener listener2 = new BottomDeleteDialogConfirmListener(this);
        // 显示删除框
        UiHelper.showTwoButtonCallbackDialog(main, LabelUtils
                        .getTemplateString(main, R.string.dialog_hint),
                LabelUtils.getTemplateString(main,
                        R.string.fmcg_visit_record_delete_alter), LabelUtils
                        .getTemplateString(main, R.string.delete), LabelUtils
                        .getTemplateString(main, R.string.cancel), listener1,
                listener2);

    }
}
