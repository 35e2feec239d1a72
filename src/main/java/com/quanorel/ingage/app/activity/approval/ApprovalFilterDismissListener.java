/*
 * Dismiss listener that ApprovalFilterShowCallback attaches to the status dropdown each time it
 * rebuilds it, holding that callback as its parent.
 */
package com.quanorel.ingage.app.activity.approval;

import com.quanorel.ingage.app.widget.IosFilterLayout;

class ApprovalFilterDismissListener implements IosFilterLayout.OnDismissListener {
    final ApprovalFilterShowCallback parent;

    ApprovalFilterDismissListener(ApprovalFilterShowCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
    }
}
