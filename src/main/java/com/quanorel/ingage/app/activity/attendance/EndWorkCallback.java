/*
 * Handles the reply to an end-work submission for AttendanceEndWorkResult. Every outcome makes the
 * end-work button clickable again and dismisses the loading dialog. With scode "0", it waits one
 * second on a Handler and then runs EndWorkRefreshRunnable, which shows the success state and
 * rebuilds the views. Any other code is looked up as a string resource by name and shown as a
 * toast.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.Context;
import android.os.Handler;

import com.quanorel.ingage.app.JsonElement.JsonAttendanceSubmit;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class EndWorkCallback extends ResultHandler {
    final AttendanceEndWorkResult result;

    EndWorkCallback(AttendanceEndWorkResult attendanceEndWorkResult, Context context) {
        super(context);
        result = attendanceEndWorkResult;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {

        // The button is re-enabled before scode is checked, so both branches leave it clickable.
        result.endWorkButton.setClickable(true);
        result.submitData = (JsonAttendanceSubmit) jsonElement;

        if (result.submitData.scode.equals("0")) {
            // new Handler() binds to the Looper of the calling thread, so this callback must run
            // on a thread that has one, such as the UI thread.
            new Handler().postDelayed(new EndWorkRefreshRunnable(this), 1000L);
        } else {
            result.endWorkButton.setClickable(true);
            result.showToast(StringResources.getStringByName(getContext(), result.submitData.scode));
        }
        // The loading dialog closes at once, about a second before the delayed refresh runs.
        result.dismissLoadingDialog();
    }

    @Override
    protected void onErrorHandled() {
        result.dismissLoadingDialog();
        result.endWorkButton.setClickable(true);
    }

    @Override
    public void onSpecialError() {
        result.dismissLoadingDialog();
        result.endWorkButton.setClickable(true);
        result.showToast(result.getString(R.string.connect_err));
    }

    @Override
    public void showErrorToast() {
        super.showErrorToast();
        result.dismissLoadingDialog();
        result.endWorkButton.setClickable(true);
    }
}
