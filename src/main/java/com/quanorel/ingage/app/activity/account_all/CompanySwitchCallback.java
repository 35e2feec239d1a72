/*
 * Handles the server reply to a company-switch login started from ChangeCompany and routes it to
 * one of several outcomes. Both the error path and the success path first call
 * setLoginLoading(true, false), so the loading state is reset whatever the reply. A successful
 * result logs the current session out and then finishes the new login with the reply. Failures are
 * split by the reply's scode: two fixed codes get dedicated dialogs, codes starting with "pem" get
 * the cannot-use dialog, and any other code is shown as an alert whose text is looked up by that
 * code's name. The tenant passed in only decides which download prompt is shown for "log004".
 */
package com.quanorel.ingage.app.activity.account_all;

import android.app.Activity;
import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.app.activity.login.Login;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CompanySwitchCallback extends ResultHandler {
    final JsonTenant tenant;
    final ChangeCompany company;

    CompanySwitchCallback(ChangeCompany company, Context context, JsonTenant tenant) {
        super(context);
        this.company = company;
        this.tenant = tenant;
    }

    @Override
    protected void onErrorHandled() {
        // Resets the loading state after the base handler has dealt with the error, so the screen
        // does not stay busy.
        this.company.setLoginLoading(true, false);
    }

    @Override
    protected void onSuccess(JsonElement element) {
        this.company.setLoginLoading(true, false);
        JsonBase base = (JsonBase) element;
        // Logout runs before finishLogin, so the old session is torn down before the new login
        // result is applied.
        if (base.isResultOk()) {
            Setting.logoutAndExit((Activity) this.company, (Menu) null);
            this.company.finishLogin(base);
        } else if ("log002".equals(base.scode)) {
            UiHelper.showAlertDialog(this.company, LabelUtils.getTemplateString(this.company, R.string.error_alert), LabelUtils.getTemplateString(this.company, R.string.log002_pass), LabelUtils.getTemplateString(this.company, R.string.confirm), null);
        } else if ("log004".equals(base.scode)) {
            // A null tenant is treated like any non-zero type: for example a tenant with type 2
            // gets the fast-sales download prompt and MirrorTwoClickListener, and only type 0 gets
            // the company-version prompt with MirrorOneClickListener.
            if (this.tenant == null || this.tenant.type != 0) {
                String title = LabelUtils.getLabelFromApp(R.string.error_alert);
                String message = LabelUtils.getLabelFromApp(R.string.go_download_fast_sales_version);
                String downloadText = LabelUtils.getLabelFromApp(R.string.download);
                String cancelText = LabelUtils.getLabelFromApp(R.string.cancel);
                MirrorTwoClickListener listener = new MirrorTwoClickListener(this);
                UiHelper.showTwoButtonDialog(this.company, title, message, downloadText, cancelText, listener);
            } else {
                String title = LabelUtils.getLabelFromApp(R.string.error_alert);
                String message = LabelUtils.getLabelFromApp(R.string.go_download_company_version);
                String downloadText = LabelUtils.getLabelFromApp(R.string.download);
                String cancelText = LabelUtils.getLabelFromApp(R.string.cancel);
                MirrorOneClickListener listener = new MirrorOneClickListener(this);
                UiHelper.showTwoButtonDialog(this.company, title, message, downloadText, cancelText, listener);
            }
        } else if (base.scode == null || !base.scode.startsWith("pem")) {
            UiHelper.showAlertDialog(this.company, LabelUtils.getTemplateString(this.company, R.string.error_alert), StringResources.getStringByName(this.company, base.scode), LabelUtils.getTemplateString(this.company, R.string.confirm), null);
        } else {
            Login.showCannotUseDialog(this.company);
        }
    }
}
