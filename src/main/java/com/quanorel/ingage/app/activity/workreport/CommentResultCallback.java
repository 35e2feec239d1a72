/*
 * Handles the server reply to a posted comment on the detail screen. On an ok result it puts the
 * new comment at the head of the shared comments list and refreshes the footer adapter. It then
 * clears the input, hides the soft keyboard and scrolls the list to its last row.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.quanorel.ingage.app.JsonElement.JsonCommentResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CommentResultCallback extends ResultHandler
{
    final WorkReportDetail detail;

    CommentResultCallback(WorkReportDetail detail, Context context)
    {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement data)
    {
        final JsonCommentResult result = (JsonCommentResult)data;
        if(result.isResultOk())
        {
            // Index 0 places the new comment first in the list that backs the footer adapter.
            detail.comments.add(0, result.comment);
            detail.footerAdapter.notifyDataSetChanged();
            detail.messageInput.setText("");
            ((InputMethodManager)detail.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(detail
                .messageInput.getWindowToken(), 0);
            detail.listView.setSelection(detail.listView.getCount() - 1);
        }
        // This runs whether or not the result was ok, always with false.
        detail.onDataChanged(false);
    }

    @Override
    protected void onErrorHandled()
    {
    }
}
