/*
 * Handles the server reply to posting a comment on a schedule. On success it updates the detail
 * screen's shared state; otherwise it toasts the error code. The new comment goes into the
 * detail's comment list, the input is cleared and the keyboard hidden. The stored comment count is
 * then bumped, and the header's count label and visibility are redrawn from it.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CommentSubmitCallback extends ResultHandler {

    final ScheduleDetail detail;

    CommentSubmitCallback(ScheduleDetail detail, Context context) {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement data) {
        JsonCommentResult result = (JsonCommentResult) data;
        // Enabled again here and in onErrorHandled, so the send button is usable whichever outcome
        // this handler receives.
        detail.sendButton.setEnabled(true);
        if (result.isResultOk()) {
            // Inserted at index 0, so the newest comment heads the list that the footer adapter
            // shows.
            detail.comments.add(0, result.comment);
            detail.messageInput.setText("");
            InputMethodManager imm = (InputMethodManager) detail
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(detail.messageInput.getWindowToken(), 0);
            detail.listView.setSelection(detail.listView.getCount() - 1);
            detail.detail.commentCount++;
            detail.footerAdapter.notifyDataSetChanged();
            View commentTitle = detail.headerView.findViewById(R.id.comment_title);
            TextView commentCountView = (TextView) commentTitle.findViewById(R.id.account_text);
            // The template's N placeholder is replaced with the updated count; a count going from
            // 2 to 3 renders the label with 3.
            commentCountView
                    .setText(LabelUtils.getTemplateString(detail, R.string.task_comment_count)
                            .replace("N", String.valueOf(detail.detail.commentCount)));
            // The title is hidden only when the count is zero or less; after the increment above,
            // any count of 1 or more shows it.
            if (detail.detail.commentCount <= 0) {
                detail.headerView.findViewById(R.id.comment_title).setVisibility(View.GONE);
            } else {
                detail.headerView.findViewById(R.id.comment_title).setVisibility(View.VISIBLE);
            }
        } else {
            LabelUtils.makeLabelToast(detail,
                    StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onErrorHandled() {
        detail.sendButton.setEnabled(true);
    }

}
