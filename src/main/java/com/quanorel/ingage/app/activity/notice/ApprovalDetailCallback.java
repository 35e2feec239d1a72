/*
 * Opens the approval detail screen once an approval lookup from a notice returns, passing the
 * approval under the "approval" key. A result that is not OK shows a not-exist toast, and a null
 * result does nothing. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonApprovalOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalDetail;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ApprovalDetailCallback extends ResultHandler {
    final NoticeAdapter adapter;

    ApprovalDetailCallback(NoticeAdapter noticeAdapter, Context context) {
        super(context);
        adapter = noticeAdapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        // A null reply is skipped with no message.
        if (je != null) {
            JsonApprovalOne j = (JsonApprovalOne) je;
            if (j.isResultOk()) {
                Intent intent = new Intent(adapter.context, ApprovalDetail.class);
                intent.putExtra("approval", j.approval);
                // Launched through the fragment, with the adapter's context used only to build the
                // intent.
                adapter.fragment.startActivity(intent);
            } else {
                LabelUtils.makeLabelToast(getContext(), LabelUtils.getLabelFromApp(R.string.approval_not_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
