/*
 * ApprovalAdapter variant that picks its row view mode from the owning ApprovalList's entityUrl,
 * reading it on each call, so a later change to entityUrl affects rows drawn afterwards.
 */
package com.quanorel.ingage.app.activity.approval;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.ApprovalAdapter;
import com.quanorel.ingage.app.model.User;

import java.util.ArrayList;

class ApprovalListMineAdapter extends ApprovalAdapter {
    /**
     * Owning list; only its entityUrl is read here.
     */
    final ApprovalList list;

    ApprovalListMineAdapter(ApprovalList list, Context context,
            int resourceId, ArrayList items, User user) {
        super(context, resourceId, items, user);
        this.list = list;
    }

    @Override
    public int getViewMode() {
        // Rows use view mode 3 while an entity URL is set, otherwise mode 0.
        if (null != list.entityUrl) {
            return 3;
        } else {
            return 0;
        }
    }
}
