/*
 * Handles the reply to an account lookup started from a notice row. While the notice fragment
 * still has an activity, it opens the account's main screen when the account's delFlg is 0 and
 * otherwise shows a short toast. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonAccountOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AccountDetailCallback extends ResultHandler {
    /**
     * Adapter whose fragment and context are used to open the screen or build the toast.
     */
    final NoticeAdapter adapter;

    AccountDetailCallback(NoticeAdapter noticeAdapter, Context context) {
        super(context);
        this.adapter = noticeAdapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        // getActivity returns null once the fragment is detached, so a late reply does nothing.
        FragmentActivity fragmentActivity = adapter.fragment.getActivity();
        if (fragmentActivity != null) {
            JsonAccountOne j = (JsonAccountOne) je;
            // A delFlg of 0 opens the account; any other value takes the toast branch.
            if (j.account.delFlg == 0) {
                ObjectMain.startObjectMain(fragmentActivity, j.account);
            } else {
                LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.account_has_been_deleted), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
