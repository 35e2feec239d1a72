package com.quanorel.ingage.app.activity.WXDashboard;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonWxIndividualAllDatas;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Fills WxIndividualTotalXiaoQu from the loaded data.
 */
class IndividualDatasCallback extends ResultHandler {

    final WxIndividualTotalXiaoQu page;

    IndividualDatasCallback(WxIndividualTotalXiaoQu context,Context demincontext) {
        super(demincontext);
        this.page = context;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        page.allDatas = (JsonWxIndividualAllDatas) result;
        // On success the old views are always removed, and an empty xuaoqus list shows the empty
        // view instead of rows. On failure the old views stay and the code is shown as a toast.
        if (page.allDatas.isResultOk()) {
            page.emptyView.setVisibility(View.GONE);
            page.xiaoquLayout.removeAllViews();
            if (page.allDatas.xuaoqus.size() == 0) {
                page.emptyView.setVisibility(View.VISIBLE);
            } else {
                page.addXiaoquViews();
            }
        } else {
            LabelUtils.makeLabelToast(page, StringResources.getStringByName(this.getContext(), page.allDatas.scode), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
