/*
 * Handles one page of ranked entities for a ladder chart stage. On success it flags the stage and,
 * if the reply is for the point still selected, clears or appends chartTitles and sets the adapter
 * state. A nonzero scode shows a toast instead. On error the page count steps back.
 */
package com.quanorel.ingage.app.activity.performance;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonChartEntitiesPK;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LadderChartCallback extends ResultHandler {

    final LadderChartActivity activity;

    final String stageId;

    /**
     * Kept so the stageId the request was sent with can be compared against the currently selected
     * point.
     */
    final Url url;

    LadderChartCallback(LadderChartActivity activity, Context context, String stageId, Url url) {
        super(context);
        this.activity = activity;
        this.stageId = stageId;
        this.url = url;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonChartEntitiesPK resultJson = (JsonChartEntitiesPK) element;
        // scode "0" means success; any other code is looked up as a string resource name for the
        // toast text.
        if ("0".equals(resultJson.scode)) {
            // The flag is set for the requested stage even when the reply is then ignored because
            // another point is selected.
            activity.putFlag(stageId);
            //仅在当前选中的ID是返回的ID的时候才刷新表格
            if (activity.points.size() > activity.stageIndex
                    && ("" + activity.points.get(activity.stageIndex).itemId).equals(url.get("stageId"))) {
                // Page 1 replaces the old entries; later pages append to them.
                if (activity.page == 1) {
                    activity.chartTitles.clear();
                }
                activity.chartTitles.addAll(resultJson.entities);
                activity.adapter.updateState(true);
                // Five or more entities set state 0, and fewer set 2; for example, a page of 3
                // gives state 2.
                if (resultJson.entities.size() >= 5) {
                    activity.adapter.setState(0);
                } else {
                    activity.adapter.setState(2);
                }
            }
        } else {
            LabelUtils.makeLabelToast(activity, StringResources.getStringByName(getContext(), resultJson.scode),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        // page goes down by one and the adapter returns to state 0, the same state a full page
        // leaves.
        activity.page--;
        activity.adapter.setState(0);
    }

}
