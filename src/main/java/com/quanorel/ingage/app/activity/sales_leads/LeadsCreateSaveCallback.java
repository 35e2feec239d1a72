/*
 * Handles the reply to saving a lead. Result code "0" with no duplicates links any business card
 * to the new lead. It then opens the lead list, opens the new lead when the form came from a card,
 * or returns the saved lead to the caller. Listed duplicates open the repeat check instead. Any
 * other code, or a request error, offers a dialog whose retry submits the form again.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonLeadDec;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardDbHelper;
import com.quanorel.ingage.app.activity.cardCase.BusinessCardSubmit;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class LeadsCreateSaveCallback extends ResultHandler {

    final LeadsCreate owner;

    LeadsCreateSaveCallback(LeadsCreate owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Buttons are re-enabled first so the user can act again whatever the outcome, including
        // from the retry dialog below.
        owner.setButtonsClickable(true);
        JsonLeadDec jsonLeadDec = (JsonLeadDec) result;
        // Only the string "0" counts as success; any other scode, including null, goes to the
        // failure dialog.
        if ("0".equals(jsonLeadDec.scode)) {
            // 重复查询
            if (TextUtils.isEmpty(jsonLeadDec.getDuplicateItems())) {
                // 创建名片
                if (owner.businessCard != null) {
                    DebugLog.logError("创建个名片", "我进来了");
                    // The lead id is the card's link, kept whole as a long.
                    owner.businessCard.setLink_lead(jsonLeadDec.jsonLead.id);
                    // The card is saved through BusinessCardDbHelper and then handed to
                    // BusinessCardSubmit, both after it carries the new lead id.
                    BusinessCardDbHelper.getInstance(owner).saveCard(null, owner.businessCard);
                    BusinessCardSubmit.scheduleSingle(owner, owner.businessCard);
                }
                owner.handleSaveResult(jsonLeadDec);
                // The three branches are exclusive and checked in order: the "action" extra wins
                // over fromCard, so a card-started screen with that flag skips the card linking
                // below.
                if (owner.getIntent().getBooleanExtra("action", false)) {
                    // 返回线索列表。
                    Intent data = new Intent(owner, LeadsList.class);
                    data.putExtra("entity_update_result", jsonLeadDec);
                    // getContext() is the owner here; the cast throws if the handler was built
                    // with another context.
                    data.putExtra("action", ((LeadsCreate) getContext()).actionFlag);
                    // This branch starts the list without finishing this screen.
                    owner.startActivityForResult(data, 44);
                } else if (owner.fromCard) {
                    //from card
                    owner.cardInfo.setLink_lead(jsonLeadDec.jsonLead.id);
                    BusinessCardDbHelper.getInstance(owner).saveCard(null, owner.cardInfo);
                    BusinessCardSubmit.scheduleSingle(owner, owner.cardInfo);
                    Intent intentJump = new Intent(owner, LeadMain.class);
                    intentJump.putExtra("object", jsonLeadDec.jsonLead);
                    intentJump.putExtra("lead", true);
                    // The result is set before finish so the caller sees RESULT_OK, though without
                    // data, unlike the plain branch.
                    owner.setResult(Activity.RESULT_OK);
                    owner.startActivity(intentJump);
                    owner.finish();
                } else {
                    // not from card
                    Intent intent = new Intent();
                    intent.putExtra("entity_update_result", jsonLeadDec);
                    owner.setResult(Activity.RESULT_OK, intent);
                    ((Activity) getContext()).finish();
                }
            } else {
                // Duplicates stop the save flow here; nothing is returned or finished.
                owner.openRepeatCheck(jsonLeadDec.getDuplicateItems());
            }
        } else {
            // 保存结果失败
            UiHelper.showTwoButtonCallbackDialog(getContext(),
                    LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
                    LabelUtils.getTemplateString(getContext(), R.string.save_failed),
                    LabelUtils.getTemplateString(getContext(), R.string.save),
                    LabelUtils.getTemplateString(getContext(), R.string.cancel), new SaveFailNoopListener(this),
                    new SaveFailRetryListener(this));
        }
    }

    @Override
    protected void onErrorHandled() {
        owner.setButtonsClickable(true);
        UiHelper.showTwoButtonCallbackDialog(getContext(), LabelUtils.getTemplateString(getContext(), R.string.operation_failed),
                LabelUtils.getTemplateString(getContext(), R.string.save_failed),
                LabelUtils.getTemplateString(getContext(), R.string.save),
                LabelUtils.getTemplateString(getContext(), R.string.cancel), new SaveConfirmNoopListener(this),
                new SaveConfirmRetryListener(this));
    }
}
