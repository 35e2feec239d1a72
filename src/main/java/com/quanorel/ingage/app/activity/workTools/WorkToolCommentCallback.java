/*
 * Applies one page of comments, fetched by loadMore, to the detail activity's shared state.
 * loadMore raises page before the request is sent. On success, page 1 replaces the list and later
 * pages append to it; the footer state and hasMore come from whether a full page of 10 arrived,
 * and onDataChanged(false) follows. On failure the footer shows state 4 and page is lowered again,
 * so the next load asks for the same page.
 */
package com.quanorel.ingage.app.activity.workTools;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonComments;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WorkToolCommentCallback extends ResultHandler {
    final WorkToolDetail detail;

    WorkToolCommentCallback(WorkToolDetail detail,Context context) {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        JsonComments result = (JsonComments) jsonElement;
        if(!result.isResultOk()) {
            LabelUtils.makeLabelToast(detail, StringResources.getStringByName(getContext(), result.scode), 0).show();
            // A server-side error runs the same rollback as a transport failure, so page is
            // restored in both cases.
            onErrorHandled();
        } else {
            detail.footerAdapter.setReadOnly(result.isItemOwner);
            // An empty first page leaves the existing list and the list view's visibility
            // untouched. On later pages an empty result still reaches addAll, which adds nothing.
            if(!result.comments.isEmpty() || detail.page != 1) {
                if(detail.page == 1) {
                    detail.comments.clear();
                }
                detail.comments.addAll(result.comments);
                detail.listView.setVisibility(View.VISIBLE);
            }
            // Fewer than 10 results marks the last page: for example, 7 comments set state 2 and
            // hasMore to false. Exactly 10 keep hasMore true, so one more request may come back
            // empty.
            if(result.comments.size() < Integer.valueOf("10").intValue()) {
                detail.footerAdapter.setState(2);
                detail.hasMore = false;
            } else {
                detail.footerAdapter.setState(0);
                detail.hasMore = true;
            }
            detail.onDataChanged(false);
        }
    }

    @Override
    protected void onErrorHandled() {
        detail.footerAdapter.setState(4);
        detail.hasMore = true;
        detail.listView.setVisibility(View.VISIBLE);
        // Undoes the increment made in loadMore, so a retry requests the same page.
        detail.page--;
    }
}
