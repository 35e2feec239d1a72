/*
 * Runs the screen for creating an opportunity, on top of the shared EntityCreate flow. The
 * optional opportunity type is taken from the launching intent, then initData asks
 * open-create.action for the form and hands the reply to OpportunityCreateCallback. The form
 * request carries account, type and condition extras from the intent. Saving goes to save.action
 * with the contact and type ids, and replies are parsed as JsonOpportunityDec. When an account
 * comes back from a picker, its name and id are written into the form's account field view.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDec;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.util.DebugLog;

public class OpportunityCreate extends EntityCreate {

    private long contactId;

    JsonMultyType opportunityType;

    LinearLayout typeContainer;
    int customizeFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so any override reached from the base setup already sees it.
        // It stays null without the extra, and then no belongTypeId is sent to either action.
        opportunityType = getIntent().getParcelableExtra("OPPORTUNITY_TYPE");
        super.onCreate(savedInstanceState);
        titleView.setText(LabelUtils.getTemplateString(this, R.string.create_opportunity_title));


        // Without the extra, contactId keeps its default of 0, and createUrl only sends values
        // above 0.
        if (getIntent().hasExtra("contactId")) {
            contactId = getIntent().getLongExtra("contactId", 0);
        }
        customizeFrom=getIntent().getIntExtra("customize_from",0);
    }

    @Override
    public void handleSaveResult(JsonBase json) {

    }

    @Override
    protected void initData() {
        // The general block is hidden, and the form is filled from the server reply handled by
        // OpportunityCreateCallback.
        generalContainer.setVisibility(View.GONE);
        Url url = initDealerViews();

        ResponseHandler handler = new ResponseHandler(JsonOpportunityItems.class);
        Request aRequest = new Request(url, handler, this.user.getCredential(),
                0);
        startAsync(R.string.waiting, new IpcResultTask(aRequest),
                new OpportunityCreateCallback(this, this));
    }

    /**
     * An id of -1 marks "no type": the layout is hidden and the name lookup is skipped. Any other
     * id shows typeName in account_type_name.
     */
    void bindTypeLayout(LinearLayout type, JsonMultyType multyType) {
        if (multyType.id == -1) {
            type.setVisibility(View.GONE);
            return;
        }
        TextView typeName = (TextView) type.findViewById(R.id.account_type_name);
        typeName.setText(multyType.typeName);
        type.setVisibility(View.VISIBLE);
    }

    @Override
    protected Class getResponseClass() {
        return JsonOpportunityDec.class;
    }

    @Override
    protected Url createUrl() {
        Url url = new Url("/mobile/opportunity/save.action");
        // Only positive ids are sent. For example, a screen opened with contactId 42 submits
        // contactId=42, while the default 0 adds nothing.
        if (contactId > 0) {
            DebugLog.logInfo("EntityCreate", "submit contact id = " + contactId);
            url.putLong("contactId", contactId); // 从联系人添加机会
        }

        if (opportunityType != null) {
            url.putLong("belongTypeId", opportunityType.id);
        }
        return url;
    }

    @Override
    protected Url initDealerViews() {
        // Builds the URL that loads the creation form. accountId is added only when it is
        // positive. relationId is only ever sent together with a non-empty conditions extra, and
        // defaults to 0 there.
        Url pageUrl = new Url("/mobile/opportunity/open-create.action");
        long accountId = getIntent().getLongExtra("accountId", 0);
        if (accountId > 0) {
            pageUrl.putLong("accountId", accountId);
        }

        if (opportunityType != null) {
            pageUrl.putLong("belongTypeId", opportunityType.id);
        }
        String conditions = getIntent().getStringExtra("conditions");
        if (!TextUtils.isEmpty(conditions)) {
            pageUrl.put("conditions", conditions);
            pageUrl.putLong("relationId", getIntent().getLongExtra("relationId", 0));
        }
        return pageUrl;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 25 that came back with RESULT_OK, reading a JsonAccount from
        // chosen_object.
        if (25 == requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                JsonAccount account = data.getParcelableExtra("chosen_object");
                // The account field's value is stored under the key built from
                // opportunity.accountId, and that value is the view shown on the form.
                Object view = dataHolder.getFieldValues()
                        .get(EntityDataHolder.buildParamKey("opportunity.accountId")).value;
                if (account != null && view != null) {
                    // The name is shown and the account id is kept as the view's tag. Non-TextView
                    // values are left unchanged.
                    if (view instanceof TextView) {
                        ((TextView) view).setText(account.name);
                        ((TextView) view).setTag(account.id);
                    }
                }
            } else {
                DebugLog.logError("EntityCreate", "data is null when select user");
            }
        }
        // Every result, including code 25, still goes on to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
