/*
 * Handles the reply to the single-approval request that AtCommentAdapter.openApproval starts. A
 * successful result opens ApprovalDetail with the returned approval. A parsed but not-ok result
 * shows a short "approval does not exist" toast. A null result does nothing, and errors are left
 * to the base ResultHandler because onErrorHandled adds nothing.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ApprovalOpenCallback extends ResultHandler {
    final AtCommentAdapter adapter;

    ApprovalOpenCallback(AtCommentAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void onSuccess(JsonElement result) {
        if (result != null) {
            // The cast holds because openApproval parses the reply with a JsonApprovalOne response
            // handler.
            JsonApprovalOne json = (JsonApprovalOne) result;
            if (json.isResultOk()) {
                // The adapter's context, not this handler's, starts the screen, so that context
                // must be an AsyncBaseActivity.
                Intent i = new Intent(adapter.context, ApprovalDetail.class);
                i.putExtra("approval", json.approval);
                ((AsyncBaseActivity) adapter.context).startActivity(i);
            } else {
                // Any not-ok result is reported as a missing approval, whatever the server's
                // status code was.
                LabelUtils.makeLabelToast(getContext(), LabelUtils.getLabelFromApp(R.string.approval_not_exist), Toast.LENGTH_SHORT).show();

            }
        }
    }
}
