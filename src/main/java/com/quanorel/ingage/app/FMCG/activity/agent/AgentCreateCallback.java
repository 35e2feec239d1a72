/*
 * Handles the response that loads the creation form for AgentCreate. On success the returned items
 * are stored on the activity. When the result is OK, the form container is rebuilt through
 * onItemsLoaded, a duplicate-check icon is attached beside the account name field, and any pending
 * scan result is applied last. A failed result shows a toast looked up from the result code and
 * closes the activity, while a transport error only hides the loading indicator.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class AgentCreateCallback extends ResultHandler {
    final AgentCreate agentCreate;
    AgentCreateCallback(final AgentCreate agentCreate, Context context) {
        super(context);
        this.agentCreate = agentCreate;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        agentCreate.items = (JsonItems) element;
        // The account type view is filled only when type_show is not 1 and the caller passed both
        // an ACCOUNT_TYPE extra and show_type set to true.
        if(agentCreate.items.type_show!=1){
            if(agentCreate.getIntent().hasExtra("ACCOUNT_TYPE")&&agentCreate.getIntent().getBooleanExtra("show_type", false)) {
                agentCreate.accountTypeLayout = (LinearLayout) agentCreate.findViewById(R.id.account_type);//业务类型
                agentCreate.setAccountTypeView(agentCreate.accountTypeLayout,agentCreate.accountType);//填充结果值
            }
        }
        if (agentCreate.items.isResultOk()) {
            agentCreate.generalContainer.removeAllViews();
            agentCreate.onItemsLoaded(agentCreate.items);
            agentCreate.generalContainer.setVisibility(View.VISIBLE);
            // Expects the form built by onItemsLoaded to contain an account.accountName field
            // whose value is a TextView; the icon and its divider line are looked up in the row
            // two parents above that view.
            TextView accountNameView = (TextView) agentCreate.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("account.accountName")).value;
            View repeatView = ((View) accountNameView.getParent().getParent()).findViewById(R.id.repate_holder);//查重图标
            View line = ((View) accountNameView.getParent().getParent()).findViewById(R.id.repate_line);
            line.setVisibility(View.VISIBLE);
            repeatView.setVisibility(View.VISIBLE);
            repeatView.setOnClickListener(new SearchClickListener(this, accountNameView));
            // Runs after onItemsLoaded so the scanned values land in form fields that already
            // exist.
            if (agentCreate.scanModel != null) {
                agentCreate.applyScanResult(agentCreate.scanModel);
            }
        } else {
            Toast toast = LabelUtils.makeLabelToast(getContext(),
                    StringResources.getStringByName(getContext(),
                            agentCreate.items.scode), Toast.LENGTH_SHORT);
            toast.show();
            agentCreate.finish();
        }
    }

    @Override
    protected void onErrorHandled() {
        agentCreate.hideLoading();
    }

}
