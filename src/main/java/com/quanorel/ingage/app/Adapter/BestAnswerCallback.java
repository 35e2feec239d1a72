/*
 * Applies the server's reply to a best-answer request sent by FeedCommentAdapter.setBestAnswer. On
 * scode "0" it marks the comment set as having a best answer, refreshes the detail activity's
 * adapter, sets RESULT_OK and reloads the feed item. Two known error codes show fixed toasts, and
 * any other code shows a toast named by the code.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedContentDetail;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class BestAnswerCallback extends ResultHandler {
    final FeedCommentAdapter adapter;

    BestAnswerCallback(FeedCommentAdapter adapter2, Context context) {
        super(context);
        adapter = adapter2;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonActionResult result = (JsonActionResult) element;
        // Only "0" counts as success. Once bestAnswer is true, CommentOptionsClickListener stops
        // offering the best-answer button for this item.
        if ("0".equals(result.scode)) {
            adapter.comments.bestAnswer = true;
            ((FeedContentDetail) adapter.context2).adapter.notifyDataSetChanged();
            ((FeedContentDetail) adapter.context2).setResult(Activity.RESULT_OK);
            ((FeedContentDetail) adapter.context2).loadFeedDetail(adapter.feedItem);
        } else if ("bestanswer001".equals(result.scode)) {
            LabelUtils.makeLabelToast(adapter.context, LabelUtils.getLabelFromApp(R.string.no_select_answer_authority), Toast.LENGTH_SHORT).show();
        } else if ("bestanswer002".equals(result.scode)) {
            LabelUtils.makeLabelToast(adapter.context, LabelUtils.getLabelFromApp(R.string.has_best_answer), Toast.LENGTH_SHORT).show();
        } else {
            // Other codes are used as a string resource name, so the toast text comes straight
            // from the server's code.
            LabelUtils.makeLabelToast(adapter.context, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onErrorHandled() {

    }
}
