/*
 * Opens the market homepage once a market lookup from a notice returns. An OK result starts
 * ObjectMarketHomePage through the adapter's context, with a templated title and the market
 * object. A failed result looks up its scode by name and shows it as a toast, but only while the
 * fragment still has an activity. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMarketOne;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.activity.notice.NoticeFragment.NoticeAdapter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MarketDetailCallback extends ResultHandler {
    final NoticeAdapter adapter;

    MarketDetailCallback(NoticeAdapter noticeAdapter, Context context) {
        super(context);
        adapter = noticeAdapter;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        JsonMarketOne jsonMarketOne = (JsonMarketOne) je;
        if (jsonMarketOne.isResultOk()) {
            // The success path uses adapter.context and does not check whether the fragment is
            // attached.
            ObjectMain.startObjectActivity(adapter.context, LabelUtils.getTemplateString(adapter.context, R.string.object_market_homepage), jsonMarketOne.market, ObjectMarketHomePage.class);
        } else {
            FragmentActivity fragmentActivity = adapter.fragment.getActivity();
            if (fragmentActivity != null) {
                // scode is turned into a resource string by name, then passed through getText
                // before display.
                LabelUtils.makeLabelToast(fragmentActivity, LabelUtils.getText(fragmentActivity, StringResources.getStringByName(getContext(), jsonMarketOne.scode)), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
