/*
 * Handles the server reply to marking a report read on the detail screen. On scode "0" it shows a
 * success toast, sets the report status to 2, and flags isUpdated on the shared result intent with
 * RESULT_OK. It then refreshes the read status, resets the button to the disabled gray comment
 * state and refreshes the new count. For any other scode it shows a toast of the string resource
 * whose name is the scode.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MarkReadCallback extends ResultHandler
{
    final WorkReportDetail detail;

    MarkReadCallback(WorkReportDetail detail, Context context)
    {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement data)
    {
        JsonActionResult result = (JsonActionResult)data;
        if (result.scode.equals("0"))
        {
            LabelUtils.makeResToast(getContext(), R.string.report_read_success, Toast.LENGTH_SHORT).show();
            // The status changes before refreshReadStatus and the button check below run, so both
            // see the report as read.
            detail.report.status = 2;
            detail.resultIntent.putExtra("isUpdated", true);
            detail.setResult(Activity.RESULT_OK, detail.resultIntent);
            detail.refreshReadStatus();
            Button button = (Button)detail.findViewById(R.id.button_with_text);
            boolean showReadBtn = false;
            // Because the status was set to 2 just above, this test is false here, so the comment
            // label is chosen below.
            if (detail.userRole == 2
                && detail.report.recipient == Long.parseLong(UserPrefs.loadUser().getUid() + "")
                && detail.report.status == 1)
            {
                showReadBtn = true;
            }
            button.setText(LabelUtils.getTemplateString(detail, showReadBtn ? R.string.read : R.string.button_comment));
            // The button is disabled whatever the message input holds at this point.
            button.setEnabled(false);
            button.setTextColor(Color.parseColor("#FF999999"));
            
            button.setTextColor(detail.getResources().getColor(R.color.common_gray));
            detail.refreshNewCount();
        }
        else {
            // The scode is used as a string resource name, so the message shown is the resource
            // whose name equals the code.
            LabelUtils.makeLabelToast(getContext(),
                                                  StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onErrorHandled()
    {
    }
}
