/*
 * Opens an opportunity after a lookup from a notice returns, but only while the fragment still has
 * an activity. A failed result looks up its scode by name and shows it as a toast. An OK result
 * opens the opportunity when delFlg is 0 and otherwise shows a deleted message. Errors are
 * ignored.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityDetailCallback extends ResultHandler {
    final NoticeAdapter adapter;

    OpportunityDetailCallback(NoticeAdapter noticeAdapter, Context context) {
        super(context);
        adapter = noticeAdapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        FragmentActivity fragmentActivity = adapter.fragment.getActivity();
        if (fragmentActivity != null) {
            JsonOpportunityOne jsonOpportunityOne = (JsonOpportunityOne) je;
            if (jsonOpportunityOne.isResultOk()) {
                // delFlg is read only after isResultOk passes, so a failed lookup never touches
                // the opportunity.
                if (jsonOpportunityOne.opportunity.delFlg == 0) {
                    ObjectMain.startObjectMain(fragmentActivity, jsonOpportunityOne.opportunity);
                } else {
                    LabelUtils.makeLabelToast(fragmentActivity, LabelUtils.getTemplateString(fragmentActivity, R.string.opportunity_has_been_deleted), Toast.LENGTH_SHORT).show();
                }
            } else {
                // scode is turned into a string by name, then passed through getText before the
                // toast.
                LabelUtils.makeLabelToast(fragmentActivity, LabelUtils.getText(fragmentActivity, StringResources.getStringByName(getContext(), jsonOpportunityOne.scode)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
