/*
 * Opens the order main screen once an order lookup from a notice returns. An OK result starts
 * OrderMain through the adapter's context, with a templated title and the order. A failed result
 * looks up its scode by name and shows it as a toast, but only while the fragment still has an
 * activity. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonOrderOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.activity.order.OrderMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OrderDetailCallback extends ResultHandler {
    final NoticeAdapter adapter;

    OrderDetailCallback(NoticeAdapter noticeAdapter, Context context) {
        super(context);
        adapter = noticeAdapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        JsonOrderOne orderOne = (JsonOrderOne) je;
        if (orderOne.isResultOk()) {
            // The success path uses adapter.context and does not check whether the fragment is
            // attached.
            ObjectMain.startObjectActivity(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.order_main), orderOne.order, OrderMain.class);
        } else {
            FragmentActivity fragmentActivity = adapter.fragment.getActivity();
            if (fragmentActivity != null) {
                // scode is turned into a string by name, then passed through getText.
                LabelUtils.makeLabelToast(fragmentActivity, LabelUtils.getText(fragmentActivity, StringResources.getStringByName(getContext(), orderOne.scode)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
