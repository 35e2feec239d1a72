/*
 * Keeps the label and enabled state of the comment/read button in step with the message input
 * after each edit. Only afterTextChanged does any work. It picks the read label when the user is
 * the recipient with userRole 2 and the report status is 1, and the comment label otherwise. It
 * disables the button only when the trimmed text is empty and the read label is not shown.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;

class CommentTextWatcher implements TextWatcher
{
    final WorkReportDetail detail;

    final TextView view;

    CommentTextWatcher(WorkReportDetail detail, TextView view)
    {
        this.detail = detail;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        boolean showReadBtn = false;
        if (detail.userRole == 2
            && detail.report.recipient == Long.parseLong(UserPrefs.loadUser().getUid() + "")
            && detail.report.status == 1)
        {
            showReadBtn = true;
        }
        view.setText(LabelUtils.getTemplateString(detail, showReadBtn ? R.string.read : R.string.button_comment));
        // Example: input "   " with showReadBtn false trims to empty, so the button is disabled
        // and grayed. The same input with showReadBtn true stays enabled, in line with
        // CommentButtonListener, which submits the review without needing text.
        if (TextUtils.isEmpty(editable.toString().trim()) && !showReadBtn)
        {
            view.setEnabled(false);
            view.setTextColor(Color.parseColor("#FF999999"));
            // The later call wins, so the gray comes from the common_gray color resource.
            view.setTextColor(detail.getResources().getColor(R.color.common_gray));
        }
        else
        {
            view.setTextColor(0xffffffff);
            view.setEnabled(true);
            // The last color call wins, so an enabled button shows blue text.
            view.setTextColor(Color.parseColor("#FF2898E0"));
        }
    }
}
