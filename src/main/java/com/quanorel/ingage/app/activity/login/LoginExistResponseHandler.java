/*
 * Handles the server reply to a LoginExist login attempt. Every reply, and every handled error,
 * first resets the loading state through setLoadingState(true, false). An OK result stores the
 * password and passes the reply to handleLoginResult. Otherwise the scode picks a dialog: a fixed
 * message for log002, a download prompt for log004 chosen by the tenant type, the cannot-use
 * dialog for pem codes, and otherwise a message looked up by the scode's name.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class LoginExistResponseHandler extends ResultHandler {

   final LoginExist loginExist;

   /**
    * Password used for this attempt; it is copied into loginExist.password only when the result is
    * OK.
    */
   final String value;

   LoginExistResponseHandler(LoginExist loginExist, Context context, String value) {
      super(context);
      this.loginExist = loginExist;
      this.value = value;
   }

   @Override
   protected void onSuccess(JsonElement base) {

      // This runs before any branch, so the screen leaves its loading state whatever the reply
      // contains.
      loginExist.setLoadingState(true, false);

       JsonBase jb = (JsonBase) base;
      if (jb.isResultOk())
      {
         // The password is stored before handleLoginResult runs, so that code already sees the
         // accepted value.
         loginExist.password = value;
         loginExist.handleLoginResult(jb);
      }
      else if ("log002".equals(jb.scode)) {
         UiHelper.showAlertDialog(loginExist, LabelUtils.getTemplateString(loginExist, R.string.error_alert),
               LabelUtils.getTemplateString(loginExist, R.string.log002_pass),
               LabelUtils.getTemplateString(loginExist, R.string.confirm), null);
      }
      else if ("log004".equals(jb.scode)) {

         // A null tenant, or any type other than 0 (for example 1), falls through to the
         // fast-sales download dialog.
         if (loginExist.tenant != null && loginExist.tenant.type == 0) {
            // The labels in this branch come from getLabelFromApp, while the other branches use
            // getTemplateString with the activity.
            String title = LabelUtils.getLabelFromApp(R.string.error_alert);
            String content = LabelUtils.getLabelFromApp(R.string.go_download_company_version);
            String confirm = LabelUtils.getLabelFromApp(R.string.download);
            String cancel = LabelUtils.getLabelFromApp(R.string.cancel);
            UiHelper.showTwoButtonDialog(loginExist, title, content, confirm, cancel, new DownloadCompanyListener(this));
         } else {
            String title = LabelUtils.getLabelFromApp(R.string.error_alert);
			String content = LabelUtils.getLabelFromApp(R.string.go_download_fast_sales_version);
			String confirm = LabelUtils.getLabelFromApp(R.string.download);
			String cancel = LabelUtils.getLabelFromApp(R.string.cancel);
            UiHelper.showTwoButtonDialog(loginExist, title, content,confirm, cancel,
                    new DownloadFastSalesListener(this));
         }

      }
      else if (jb.scode != null && jb.scode.startsWith("pem")) {
          // Any scode with the pem prefix, such as pem001, gets the shared dialog; the null check
          // keeps startsWith from throwing on a missing code.
          Login.showCannotUseDialog(loginExist);
      }
      else {
         // Fallback: the scode is turned into a string resource by name and shown as the alert
         // body.
         UiHelper.showAlertDialog(loginExist, LabelUtils.getTemplateString(loginExist, R.string.error_alert),
               LabelUtils.getTemplateString(loginExist, StringResources.getStringByName(loginExist, jb.scode)),
               LabelUtils.getTemplateString(loginExist, R.string.confirm), null);
      }

   }

   @Override
   protected void onErrorHandled() {
      // For handled errors, only the loading state is reset here; no dialog is shown.
      loginExist.setLoadingState(true, false);
   }
}
