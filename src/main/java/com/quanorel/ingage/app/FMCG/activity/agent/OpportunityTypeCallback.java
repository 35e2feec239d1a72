/*
 * Turns the opportunity business types returned by the server into a create action on AgentMain.
 * It creates at once or through a picker in AgentMain's upper layout. The third createOpportunity
 * argument is false on the automatic paths and true when OpportunityTypeSelectListener reports a
 * pick. Network errors are ignored.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityTypeCallback extends ResultHandler {
    final AgentMain agentMain;

    OpportunityTypeCallback(AgentMain agentMain, Context context) {
        super(context);
        this.agentMain = agentMain;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonMulBusinessType types = (JsonMulBusinessType) result;
        if (types != null) {
            if (types.itemTypes != null) {
                // An empty list and a null list differ: empty stops with a toast, while null still
                // creates an untyped opportunity with id -1.
                if (types.itemTypes.isEmpty()) {
                    //没有商业机会类型
                    LabelUtils.makeResToast(agentMain, R.string.no_opp_type, Toast.LENGTH_SHORT).show();
                } else if (types.itemTypes.size() == 1) {
                    //只有一种商业机会类型，直接创建
                    agentMain.createOpportunity(types.itemTypes.get(0).typeName, types.itemTypes.get(0).id, false);
                } else {
                    // Title, items and listener of the upper layout are all reset before showing
                    // it, since AgentTypeSelectListener reads labels from the same layout for
                    // customized types.
                    TextView tv = (TextView) agentMain.upperLayout.findViewById(R.id.up_title);
                    tv.setText(LabelUtils.getTemplateString(agentMain, R.string.place_choose_opportunity_type));
                    agentMain.upperLayout.clearItems();
                    agentMain.upperLayout.setItemListener(new OpportunityTypeSelectListener(this));
                    for (int i = 0; i < types.itemTypes.size(); i++) {
                        // Each item is keyed by its type id, which is what the select listener
                        // receives and uses to read the label back.
                        agentMain.upperLayout.addItem(types.itemTypes.get(i).typeName, types.itemTypes.get(i).id);
                    }
                    agentMain.upperLayout.setVisibility(View.VISIBLE);
                }
            } else {
                //没有类型列表，按无类型创建
                agentMain.createOpportunity(null, -1, false);
            }
        } else {
            //结果为空，提示失败
            LabelUtils.makeResToast(agentMain, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty: on a network error nothing is shown and no opportunity is created.
     */
    @Override
    protected void onErrorHandled() {

    }
}
