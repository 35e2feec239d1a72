/*
 * Handles the reply to a contact lookup started from a notice row. While the notice fragment still
 * has an activity, it opens the contact's main screen when delFlg is 0 and otherwise shows a short
 * toast. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonContactOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ContactDetailCallback extends ResultHandler {
    final NoticeAdapter adapter;

    ContactDetailCallback(NoticeAdapter noticeAdapter, Context context) {
        super(context);
        adapter = noticeAdapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        // getActivity returns null after detachment, so a late reply opens nothing.
        FragmentActivity fragmentActivity = adapter.fragment.getActivity();
        if (fragmentActivity != null) {
            JsonContactOne jsonContactOne = ((JsonContactOne) je);
            // A delFlg of 0 opens the contact; any other value shows the contact011 string.
            if (jsonContactOne.contact.delFlg == 0) {
                ObjectMain.startObjectMain(fragmentActivity, jsonContactOne.contact);
            } else {
                LabelUtils.makeLabelToast(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.contact011), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
