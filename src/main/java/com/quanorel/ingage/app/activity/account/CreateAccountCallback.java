/*
 * Handles the save response of the account create screen and picks what happens next. A missing
 * response or status code is logged and shows a server-error toast, and a non-zero code shows an
 * alert. Code "0" without duplicates either offers to create contacts from company data or returns
 * the result and closes the screen. Code "0" with duplicates shows a duplicate alert when company
 * data exists, or opens the duplicate view otherwise.
 */
package com.quanorel.ingage.app.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

/**
 * Referenced classes of package com.quanorel.ingage.app.activity.account:
 * AccountCreate, ContactListClickListener, CreateDialogCancelListener, DuplicateDialogCloseListener
 */
class CreateAccountCallback extends ResultHandler {

    final AccountCreate accountCreate;

    CreateAccountCallback(AccountCreate accountcreate, Context context) {
        super(context);
        accountCreate = accountcreate;
    }

    @Override
    protected void onSuccess(JsonElement json) {
        // Buttons are re-enabled before any branch, and again in onErrorHandled, so every outcome
        // leaves the form usable for a retry.
        accountCreate.setButtonsClickable(true);
        JsonAccountDec jsonaccountdec = (JsonAccountDec) json;
        if (jsonaccountdec != null && StringUtils.isNotEmpty(jsonaccountdec.scode)) {
            if ("0".equals(jsonaccountdec.scode)) {
                if (TextUtils.isEmpty(jsonaccountdec.getDuplicateItems())) {
                    // The contact offer needs all of these: company detail present, at least one
                    // contact in it, and permission to create contacts. For example, two contacts
                    // with canCreate true show the dialog, while zero contacts fall through to the
                    // plain finish below.
                    if (accountCreate.companyDetail != null && accountCreate.companyDetail.contacts != null && accountCreate.companyDetail.contacts.size() > 0 && JsonMenuItem.canCreate("contact")) {
                        String s = LabelUtils.getLabelFromApp(R.string.dialog_hint);
                        String s1 = LabelUtils.getLabelFromApp(R.string.create_success_create_contact);
                        String s2 = LabelUtils.getLabelFromApp(R.string.good);
                        String s3 = LabelUtils.getLabelFromApp(R.string.no_thanks);
                        ContactListClickListener contactlistclicklistener = new ContactListClickListener(this, jsonaccountdec);
                        CreateDialogCancelListener createdialogcancellistener = new CreateDialogCancelListener(this);
                        // The cancel listener is passed before the contact-list listener. Both
                        // paths finish the screen, and this branch neither calls handleSaveResult
                        // nor sets a result intent.
                        UiHelper.showTwoButtonCallbackDialog(accountCreate, s, s1, s2, s3, createdialogcancellistener, contactlistclicklistener);
                    } else {
                        accountCreate.handleSaveResult(jsonaccountdec);
                        Intent intent = new Intent();
                        // new_contact is set only when contact parameters exist and include the
                        // contact name under the key built by toParamKey.
                        if (accountCreate.contactParams != null && !accountCreate.contactParams.isEmpty() && accountCreate.contactParams.containsKey(AccountCreate.toParamKey("contact.contactName")))
                            intent.putExtra("new_contact", true);
                        intent.putExtra("entity_update_result", jsonaccountdec);
                        // The result carries the created entity.
                        accountCreate.setResult(Activity.RESULT_OK, intent);
                        ((Activity) getContext()).finish();
                        // The relation toast appears only for creations made from company data,
                        // and it is shown after finish has been requested.
                        if (accountCreate.companyDetail != null) {
                            Toast.makeText(accountCreate, accountCreate.getString(R.string.relation_success), Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (accountCreate.companyDetail != null) {
                    String s4 = LabelUtils.getTemplateString(accountCreate, R.string.this_customer_exist_please_try_other_company);
                    String s5 = LabelUtils.getLabelFromApp(R.string.ok);
                    DuplicateDialogCloseListener duplicatedialogcloselistener = new DuplicateDialogCloseListener(this);
                    UiHelper.showAlertDialog(accountCreate, "", s4, s5, duplicatedialogcloselistener);
                } else {
                    accountCreate.openScanDataRepeat(jsonaccountdec.getDuplicateItems());
                }
            } else {
                // For a non-zero code, the code names a string resource that becomes the alert
                // title. The body is that same text followed by the account005 message, and the
                // alert has no listener.
                String s6 = LabelUtils.getTemplateString(accountCreate, StringResources.getStringByName(getContext(), jsonaccountdec.scode));
                String s7 = s6 + LabelUtils.getTemplateString(accountCreate, R.string.account005_message);
                UiHelper.showAlertDialog(accountCreate, s6, s7, LabelUtils.getTemplateString(accountCreate, R.string.confirm), null);
            }
        } else {
            DebugLog.logError("EntityCreate", "jsonbase is null or empty");
            LabelUtils.makeResToast(getContext(), R.string.err_500, 0).show();
        }
    }

    @Override
    protected void onErrorHandled() {
        accountCreate.setButtonsClickable(true);
    }
}
