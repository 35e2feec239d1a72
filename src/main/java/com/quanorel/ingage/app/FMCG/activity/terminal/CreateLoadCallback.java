/*
 * Handles the response that loads the create form for TerMinalCreate. On success it stores the
 * items and rebuilds the general container from them. It then wires the repate_holder view beside
 * the account name field, optionally fills scanned data and binds the parent account. On failure
 * it shows the server's error message and closes the screen. Errors handled by the base class only
 * hide the loading indicator.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
* 新建终端URL异步回调
*/
class CreateLoadCallback extends ResultHandler{

    final TerMinalCreate owner;

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        owner.items = (JsonItems) jsonElement;
        // The account type block appears only when the response's type_show is not 1 and the
        // launching intent carries both ACCOUNT_TYPE and a true show_type. This check runs before
        // the result check.
        if(owner.items.type_show != 1 && owner.getIntent().hasExtra("ACCOUNT_TYPE") && owner.getIntent().getBooleanExtra("show_type", false)){
            owner.typeLayout = (LinearLayout)owner.findViewById(R.id.account_type);
            owner.showAccountType( owner.typeLayout,  owner.accountType);
        }
        if(owner.items.isResultOk())
        {
            
            // Old views are cleared first so that reloading doesn't stack a second copy of the
            // fields.
            owner.generalContainer.removeAllViews();
            owner.onItemsLoaded(owner.items);
            owner.generalContainer.setVisibility(View.VISIBLE);
            TextView name = (TextView)owner.dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("account.accountName")).value;
            // repate_holder and repate_line are found in the name field's grandparent view.
            // Clicking the holder hands this callback and the name view to
            // TextSearchClickListener.
            View repateHolder = ((View)name.getParent().getParent()).findViewById(R.id.repate_holder);
            ((View)name.getParent().getParent()).findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
            repateHolder.setVisibility(View.VISIBLE);
            repateHolder.setOnClickListener(new TextSearchClickListener(this, name));
            if(owner.scanModel!=null){ //跳转进此页面如果没有带扫描数据 则自动不填充
                owner.fillFromScan(owner.scanModel);
                   
            }
            
            if(owner.terminal != null){
                owner.bindParentAccount();
            }
            
        }
        else
        {
            // The error text is the string resource whose name equals scode.
            LabelUtils.makeLabelToast(getContext(), StringResources.getStringByName(getContext(), owner.items.scode), 0).show();
            owner.finish();
        }
    }

    @Override
    protected void onErrorHandled() {
        owner.hideLoading();
    }

    CreateLoadCallback(TerMinalCreate terminalcreate, Context context) {
        super(context);
        owner = terminalcreate;
    }
}
