/*
 * Merges one page of comments fetched from the server into the detail screen's shared comments
 * list and then sets the footer adapter's state. detail.page is the page this reply belongs to. On
 * error the callback sets footer state 4, shows the list and decrements detail.page.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonComments;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CommentsCallback extends ResultHandler
{
    final WorkReportDetail detail;

    CommentsCallback(WorkReportDetail detail, Context context)
    {
        super(context);
        this.detail = detail;
    }

    @Override
    protected void onSuccess(JsonElement data)
    {
        final JsonComments comments = (JsonComments)data;
        detail.footerAdapter.setReadOnly(comments.isItemOwner);
        // An empty first page leaves the list contents and visibility unchanged, while any later
        // page is merged even when it is empty. Page 1 replaces the old entries and later pages
        // append to them.
        if (!comments.comments.isEmpty() || detail.page != 1)
        {
            if (detail.page == 1)
                detail.comments.clear();
            detail.comments.addAll(comments.comments);
            detail.listView.setVisibility(View.VISIBLE);
        }
        detail.onDataChanged(false);
        // A page with fewer than 10 items sets footer state 2, and a page of 10 or more sets state
        // 0. For example, 7 comments give state 2.
        if (comments.comments.size() < Integer.valueOf("10"))
            detail.footerAdapter.setState(2);
        else
            detail.footerAdapter.setState(0);
    }

    @Override
    protected void onErrorHandled()
    {
        detail.footerAdapter.setState(4);
        detail.listView.setVisibility(View.VISIBLE);
        detail.page--;
    }
}
