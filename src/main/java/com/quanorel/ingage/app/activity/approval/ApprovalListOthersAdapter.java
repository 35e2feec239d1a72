/*
 * ApprovalAdapter variant that passes its context, layout id, items and user straight to the
 * ApprovalAdapter constructor and overrides only getViewMode, so all other row behavior comes from
 * ApprovalAdapter.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.ApprovalAdapter;
import com.quanorel.ingage.app.model.User;

import java.util.ArrayList;

/**
 * Approval adapter whose rows always render in view mode 1.
 */
class ApprovalListOthersAdapter extends ApprovalAdapter {
    final ApprovalList list;

    ApprovalListOthersAdapter(ApprovalList list, Context context,
            int resourceId, ArrayList items, User user) {
        super(context, resourceId, items, user);
        this.list = list;
    }

    @Override
    public int getViewMode() {
        return 1;
    }
}
