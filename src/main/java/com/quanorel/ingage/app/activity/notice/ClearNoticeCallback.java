/*
 * Handles the reply to a clear-announcements request from DepartmentNoticeFragment. An scode of
 * "0" resets the stored announcement count to 0, reloads from page 0 and hides the count view. Any
 * other scode is looked up by name as a string resource and shown as a toast. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ClearNoticeCallback extends ResultHandler {

    final DepartmentNoticeFragment fragment;

    ClearNoticeCallback(DepartmentNoticeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JsonElement je) {
        JsonActionResult result = ((JsonActionResult) je);
        if ("0".equals(result.scode)) {
            AppPreferences.setAnnouncementCount(0);
            // page is reset before loadAnnouncements so the reload starts at the first page.
            fragment.page = 0;
            fragment.loadAnnouncements();
            FragmentActivity activity = fragment.getActivity();
            // Null when the fragment has detached, in which case the count view is left as it is.
            if (activity != null) {
                activity.findViewById(R.id.department_notice_count).setVisibility(View.INVISIBLE);
            }
        } else {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // scode is used as a resource name, so the toast shows the text stored under that
                // name.
                LabelUtils.makeLabelToast(activity, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onErrorHandled() {
    }
}
