/*
 * Receives the loaded detail for the entity shown in an EntityShow and applies it to the screen.
 * On a good result it stores the detail and sets up the step or status area for each opportunity
 * sale-stage or lead-status item. It then fills the activity-type feed dialog with the entity's
 * feed type and group id, and refreshes the info view and adapter. For contacts it afterwards
 * copies the group id from the account item's JSON value into the detail. A bad result shows an
 * alert that finishes the screen, a handled error finishes it directly, and a cancel only changes
 * the adapter state.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonGroup;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunity;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomDialogActivityTypes;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.Iterator;

import org.json.JSONException;

class DetailResultHandler extends ResultHandler
{
    DetailResultHandler(EntityShow entityshow, Context context)
    {
        super(context);
        show = entityshow;
    }

    @Override
    public void onCancel()
    {
        // Unlike a handled error, cancelling keeps the screen open; the adapter is only moved to
        // state 2.
        show.adapter.setState(2);
    }

    @Override
    protected void onErrorHandled()
    {
        show.finish();
    }

    @Override
    protected void onSuccess(JsonElement jsonelement)
    {
        // The detail is stored before the result check so that the failure alert below can read
        // its scode.
        show.detail = (JsonDetail)jsonelement;
        if (show.detail.isResultOk())
        {
            // Every item is scanned, and each one whose property is opportunity.saleStageId or
            // lead.status sets up the step area in turn.
            for (Iterator iterator = show.detail.getItems().iterator(); iterator.hasNext();)
            {
                JsonItem jsonitem = (JsonItem)iterator.next();
                if (("opportunity.saleStageId".equals(jsonitem.getEntryPropertyName())) || ("lead.status".equals(jsonitem.getEntryPropertyName())))
                {
                    show.infoView.findViewById(R.id.step_part).setVisibility(View.VISIBLE);
                    TextView textview = (TextView)show.findViewById(R.id.sales_step);
                    if ((show.entityObject instanceof JsonLead))
                    {
                        textview.setText(LabelUtils.getTemplateString(show, R.string.follow_up_status));
                        // For a lead whose status item carries this flag, a non-cancelable alert
                        // announces the conversion and finishes the screen on confirm; the alert
                        // is skipped when errorType is 5.
                        if (jsonitem.specialFlag == AppConstants.pmCodeThirtyOne.intValue() && jsonelement.errorType != 5)
                            UiHelper.showAlertDialog(show, LabelUtils.getTemplateString(show, R.string.dialog_hint), LabelUtils.getTemplateString(show, R.string.lead_converted), LabelUtils.getTemplateString(show, R.string.confirm), new FinishOnConvertedClickListener(this)).setCancelable(false);
                    }
                    TextView textview1 = (TextView)show.findViewById(R.id.step_text);
                    String s;
                    boolean flag;
                    if ((show.detail instanceof JsonOpportunityDetail))
                        s = "opportunity";
                    else
                        s = "lead";
                    // canModify is asked about the opportunity module for opportunity details and
                    // the lead module otherwise; without that right the text gets no click
                    // listener and the step arrow is hidden.
                    if (JsonMenuItem.canModify(s, show.detail))
                        textview1.setOnClickListener(new StepModifyClickListener(this, jsonitem));
                    else
                        show.findViewById(R.id.step_arrow).setVisibility(View.GONE);
                    // flag is true only when process() returns exactly 1: an opportunity with 1
                    // passes null to showStepStage, while a lead, or an opportunity with any other
                    // value, passes the matched item.
                    if (1 == JsonMenuPermission.process())
                        flag = true;
                    else
                        flag = false;
                    EntityShow entityshow = show;
                    // opportunities under a sales process get no step item
                    JsonItem jsonitem1;
                    if ((show.detail instanceof JsonOpportunityDetail) && flag)
                        jsonitem1 = null;
                    else
                        jsonitem1 = jsonitem;
                    entityshow.showStepStage(jsonitem1);
                }
            }

            // The feed dialog is filled only when activity types have already been loaded onto the
            // screen.
            if (show.activityTypes != null)
            {
                BottomDialogActivityTypes bottomdialogactivitytypes = (BottomDialogActivityTypes)show.findViewById(R.id.more_feeds);
                // feed item type of the shown entity
                int i = 510;
                // i starts at 510, so an entity of none of the four checked types is treated like
                // an account.
                if ((show.entityObject instanceof JsonAccount))
                    i = 510;
                else
                if ((show.entityObject instanceof JsonContact))
                    i = 518;
                else
                if ((show.entityObject instanceof JsonOpportunity))
                    i = 511;
                else
                if ((show.entityObject instanceof JsonLead))
                    i = 522;
                // The group id stays 0 when the detail has no group or an empty gid; otherwise gid
                // is parsed as a long, e.g. "42" gives 42, and a non-numeric gid throws
                // NumberFormatException.
                long l = 0L;
                if (show.detail.group != null && !TextUtils.isEmpty(show.detail.group.gid))
                    l = Long.valueOf(show.detail.group.gid).longValue();
                bottomdialogactivitytypes.populateTypes(show.activityTypes, show.entityObject.id, i, l, "");
            }
            // setInfo and setDetail run for every good result, because the contact lookup below
            // can only end the method after them.
            show.setInfo(show.infoView);
            show.adapter.setDetail(show.detail);
            // a contact takes its group id from its account item
            Iterator iterator1 = show.detail.getItems().iterator();
            JsonItem accountItem;
            // The loop returns once the items run out, so details without a contact.accountId item
            // (matched case-insensitively) stop here.
            do
            {
                if (!iterator1.hasNext())
                    return;
                accountItem = (JsonItem)iterator1.next();
            }
            while (!"contact.accountId".equalsIgnoreCase(accountItem.getEntryPropertyName()));
            String s1 = accountItem.getItemValue();
            // An empty account value leaves the detail's group as it is.
            if (StringUtils.isNotEmpty(s1))
                try
                {
                    // The value is parsed as a JSON object and gid is read with 0 as the default,
                    // so {"gid":7} yields 7 and a missing gid yields 0.
                    long l1 = NBSJSONObjectInstrumentation.init(s1).optLong("gid", 0L);
                    DebugLog.logInfo("FAST SEND", (new StringBuilder("get account group id from contact detail , group id = ")).append(l1).toString());
                    // Only a positive id replaces detail.group, with its decimal text as gid, e.g.
                    // 7 becomes "7".
                    if (l1 > 0L)
                    {
                        JsonGroup jsongroup = new JsonGroup();
                        jsongroup.gid = (new StringBuilder()).append(l1).toString();
                        show.detail.group = jsongroup;
                        return;
                    } else
                    {
                        throw new RuntimeException("account group id is null");
                    }
                }
                catch (JSONException jsonexception)
                {
                    // Malformed account JSON is only logged, and the group keeps its earlier
                    // value.
                    DebugLog.logErrorWithThrowable("FAST SEND", "item value json parse error", jsonexception);
                }
            
            return;
        } else
        {
            // The message is looked up by the detail's scode name; the alert cannot be cancelled,
            // and confirming finishes the screen.
            UiHelper.showAlertDialog(show, LabelUtils.getTemplateString(show, R.string.dialog_hint), LabelUtils.getText(show, StringResources.getStringByName(show, show.detail.scode)), LabelUtils.getTemplateString(show, R.string.confirm), new FinishOnClickListener(this)).setCancelable(false);
            return;
        }
    }

    /**
     * The screen whose detail, views and adapter this handler updates; the listeners created here
     * reach it through this field.
     */
    final EntityShow show;
}
