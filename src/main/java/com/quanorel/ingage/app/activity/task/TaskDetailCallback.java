/*
 * Receives the loaded task and builds the TaskDetail screen from it. On an OK result it stores the
 * task, derives the alarm index and binds the views. It then adds the detail header and a comment
 * adapter and starts loading comments. A non-OK result shows the empty view, and a load error
 * closes the screen.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.Adapter.CommentAdapter;
import com.quanorel.ingage.app.JsonElement.JsonTaskDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TaskDetailCallback extends ResultHandler {

    final TaskDetail detail;


    TaskDetailCallback(TaskDetail taskDetail, Context context) {
        super(context);
        detail = taskDetail;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // A null reply leaves the screen unchanged.
        if (jsonElement != null) {
            detail.taskDetail = (JsonTaskDetail) jsonElement;
            if (detail.taskDetail.isResultOk()) {
                detail.alarmIndex = CreateTask.toAlarmIndex(detail.taskDetail.getAhead_time());
                detail.bindEditPencils();
                detail.onInitData();
                // The header is added before setAdapter, which older ListView versions require.
                detail.listView.addHeaderView(detail.detailView);
                detail.detailView.setOnClickListener(new HeaderClickListener(this));
                detail.footerAdapter = new CommentAdapter(detail, R.layout.new_list_header, detail.comments, detail.commentInput);
                detail.listView.setAdapter(detail.footerAdapter);
                // The adapter state is set to 1 before loadMore runs.
                detail.footerAdapter.setState(1);
                detail.loadMore();

            } else {
                detail.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onErrorHandled() {
        detail.finish();
    }

}
