/*
 * Drives the comment/read button on the report detail screen through press feedback and touch-down
 * actions. Holding the button gives it white text on the clicked drawable, and letting go restores
 * the blue look. A touch-down may first submit a review and then submit the typed comment. It
 * reads the role, the report status, the recipient and the input state from the shared detail
 * activity.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class CommentButtonListener implements OnTouchHoldListener
{
    final WorkReportDetail detail;

    final TextView view;

    CommentButtonListener(WorkReportDetail detail, TextView view)
    {
        this.detail = detail;
        this.view = view;
    }

    @Override
    public void onHoldChanged(boolean isHold)
    {
        if (isHold)
        {
            view.setTextColor(0xffffffff);
            view.setBackgroundResource(R.drawable.blue_clicked);
        }
        else
        {
            view.setTextColor(Color.parseColor("#FF2898E0"));
            view.setBackgroundResource(R.drawable.blue_button);
        }
    }

    @Override
    public void onTouchDown()
    {
        // The review is sent only when all three hold: detail.userRole is 2, the report status is
        // 1, and the report's recipient equals the logged-in uid, parsed from its string form to a
        // long. This check runs before the comment check, so one touch can send both.
        if (detail.userRole == 2 && detail.report.status == 1
            && detail.report.recipient == Long.parseLong(UserPrefs.loadUser().getUid() + ""))
        {
            detail.submitReview();
        }
        // The trimmed input decides this, so text made only of whitespace counts as empty and
        // sends no comment.
        if (!TextUtils.isEmpty(detail.messageInput.getText().toString().trim()))
        {
            AnalyticsEvents.trackEvent(detail, "event_workreport_comment");
            detail.submitComment();
        }
        else if (detail.report.status == 2)
        {
            // Empty input gets a toast only when the status is 2, so an empty touch while the
            // status is 1 stays silent.
            LabelUtils.makeResToast(detail, R.string.comment_empty, Toast.LENGTH_SHORT).show();
        }
    }

}
