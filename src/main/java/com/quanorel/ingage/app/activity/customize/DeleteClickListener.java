/*
 * Handles the delete menu action. It records an analytics event and, for customize details only,
 * asks for confirmation in a two-button dialog. The dialog's text names the current title from
 * ObjectMain.customizeTitle.
 */
package com.quanorel.ingage.app.activity.customize;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonCustomizeDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class DeleteClickListener implements View.OnClickListener {
   final CustomizeMain customizeMain;

   DeleteClickListener(CustomizeMain customizeMain) {
      this.customizeMain = customizeMain;
   }

   @Override
   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      AnalyticsEvents.trackEvent(this.customizeMain, "event_account_more_delete");
      // For any other detail type the click is only tracked, and no dialog appears.
      if(this.customizeMain.detail instanceof JsonCustomizeDetail) {
          // NoOpClickListener and DeleteConfirmListener are the dialog's button listeners. Only
          // DeleteConfirmListener goes on to delete.
          UiHelper.showTwoButtonCallbackDialog(this.customizeMain,
                    LabelUtils.getTemplateString(this.customizeMain, R.string.dialog_hint),
                    LabelUtils.getTemplateString(this.customizeMain, R.string.whether_delete_the_customize).replace("{replace1}", ObjectMain.customizeTitle),
                    LabelUtils.getTemplateString(this.customizeMain, R.string.delete),
                    LabelUtils.getTemplateString(this.customizeMain, R.string.cancel),
                    new NoOpClickListener(this),
                    new DeleteConfirmListener(this));
      }

   }
}
