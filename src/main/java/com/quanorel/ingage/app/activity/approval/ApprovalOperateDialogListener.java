/*
 * Handles the tap in ApprovalOperate's two-option dialog. Item 0 picks from the approvers, item 1
 * picks a colleague, and any other index does nothing.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.DialogInterface;

class ApprovalOperateDialogListener implements DialogInterface.OnClickListener {
    final ApprovalOperate operate;

    ApprovalOperateDialogListener(ApprovalOperate operate) {
        this.operate = operate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                operate.selectFromApprovers();
                break;

            case 1:
                operate.selectColleague();
                break;

            default:
                break;
        }
    }
}
