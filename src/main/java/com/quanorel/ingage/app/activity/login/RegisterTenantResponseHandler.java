/*
 * Handles the server reply to a RegisterRepeat tenant login. Every reply and every handled error
 * first re-enables the login button through updateLoginButton(true, false). An OK result goes to
 * onLoginResult. Otherwise the scode picks a dialog: a fixed message for log002, a download prompt
 * for log004 chosen by the tenant passed in, the cannot-use dialog for pem codes, and otherwise a
 * message resolved by the scode's name.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonTenant;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RegisterTenantResponseHandler extends ResultHandler {

   /**
    * The activity that receives the result and owns the dialogs; the constructor takes it under
    * the parameter name loginExist.
    */
   final RegisterRepeat repeat;

   /**
    * Tenant this attempt used; on a log004 reply its type decides which download dialog appears.
    */
   final JsonTenant tenant;

   RegisterTenantResponseHandler(RegisterRepeat loginExist, Context context, JsonTenant tenant) {
      super(context);
      this.repeat = loginExist;
      this.tenant = tenant;
   }

   @Override
   protected void onSuccess(JsonElement base) {

      // This runs before any branch, so the button is restored whether the login succeeded or
      // failed.
      repeat.updateLoginButton(true, false);

       JsonBase jb = (JsonBase) base;
      // Unlike LoginExistResponseHandler, no password is stored before the result is handed on.
      if (jb.isResultOk())
         repeat.onLoginResult(jb);
      else if ("log002".equals(jb.scode)) {
         UiHelper.showAlertDialog(repeat, LabelUtils.getTemplateString(repeat, R.string.error_alert),
               LabelUtils.getTemplateString(repeat, R.string.log002_pass),
               LabelUtils.getTemplateString(repeat, R.string.confirm), null);
      }
      else if ("log004".equals(jb.scode)) {

         // A null tenant, or any type other than 0, falls through to the fast-sales download
         // dialog.
         if (tenant != null &&  tenant.type == 0) {
            String title = LabelUtils.getLabelFromApp(R.string.error_alert);
            String content = LabelUtils.getLabelFromApp(R.string.go_download_company_version);
            String confirm = LabelUtils.getLabelFromApp(R.string.download);
            String cancel = LabelUtils.getLabelFromApp(R.string.cancel);
            // The confirm listener gets this handler so that it can reach repeat as its context.
            UiHelper
                  .showTwoButtonDialog(repeat, title, content,
                		  confirm,
                		  cancel,
                          new DownloadTenantCompanyListener(this));
         } else {
            String title = LabelUtils.getLabelFromApp(R.string.error_alert);
			String content = LabelUtils.getLabelFromApp(R.string.go_download_fast_sales_version);
			String confirm = LabelUtils.getLabelFromApp(R.string.download);
			String cancel = LabelUtils.getLabelFromApp(R.string.cancel);
            UiHelper.showTwoButtonDialog(repeat, title, content,confirm, cancel,
                  new DownloadTenantFastSalesListener(this));
         }

      }
      else if (jb.scode != null && jb.scode.startsWith("pem")) {
          // The null check above keeps startsWith from throwing; any pem-prefixed code shows the
          // shared cannot-use dialog.
          Login.showCannotUseDialog(repeat);
      }
      else {
         // Fallback: the scode is looked up as a string resource name and shown as the alert text.
         UiHelper.showAlertDialog(repeat, LabelUtils.getTemplateString(repeat, R.string.error_alert),
               LabelUtils.getTemplateString(repeat, StringResources.getStringByName(repeat, jb.scode)),
               LabelUtils.getTemplateString(repeat, R.string.confirm), null);
      }

   }

   @Override
   protected void onErrorHandled() {
      // For handled errors, only the button state is restored; no dialog is shown.
      repeat.updateLoginButton(true, false);
   }
}
