/*
 * Applies the server's answer to a task delete started by RemoveTaskDialogConfirmClickListener. On
 * scode "0" it removes the task locally from the to-do or finished lists of the captured tab,
 * reloads that tab and shows a success toast. Any other scode is looked up as a string resource
 * name and shown as a toast. Handled errors get no extra handling here.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class RemoveTaskDialogCallback extends ResultHandler {
    final RemoveTaskDialogConfirmClickListener deleteHost;
    private final int deleteTab;

    RemoveTaskDialogCallback(RemoveTaskDialogConfirmClickListener deleteHost, Context context) {
        super(context);
        this.deleteHost = deleteHost;
        this.deleteTab = deleteHost.scheduleList.currentTab;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonActionResult actionResult = (JsonActionResult) result;
        if ("0".equals(actionResult.scode)) {
            // Uses currentTab as it was when the delete request was made, not when the response arrives.
            switch (deleteTab) {
                case 0:
                    // removeDeletedItem gets the full list, the filtered list and the adapter of
                    // one tab, together with the tab mode and task id held by the click listener.
                    deleteHost.scheduleList.removeDeletedItem(deleteHost.scheduleList.toDoAllItems, deleteHost.scheduleList.toDoFilteredItems, deleteHost.scheduleList.toDoAdapter, deleteHost.tabMode, deleteHost.taskId);
                    deleteHost.scheduleList.loadToDoTasks();
                    break;
                case 1:
                    deleteHost.scheduleList.removeDeletedItem(deleteHost.scheduleList.finishedAllItems, deleteHost.scheduleList.finishedFilteredItems, deleteHost.scheduleList.finishedAdapter, deleteHost.tabMode, deleteHost.taskId);
                    // sortMode goes back to 0 before the finished tasks reload, in the same order
                    // TaskScheduleReloadUiRunnable uses.
                    deleteHost.scheduleList.finishedAdapter.sortMode = 0;
                    deleteHost.scheduleList.loadFinishedTasks();
                    break;
                // A tab value other than 0 or 1 edits no list, but the success toast below still
                // shows.
                default:
                    break;
            }
            LabelUtils.makeResToast(deleteHost.scheduleList, R.string.task_delete_success, Toast.LENGTH_SHORT).show();
        } else {
            // The server's scode doubles as a string resource name, so the toast text comes from
            // StringResources.getStringByName with this handler's context.
            LabelUtils.makeLabelToast(deleteHost.scheduleList, StringResources.getStringByName(getContext(), actionResult.scode), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * This callback adds no handling of its own for errors.
     */
    @Override
    protected void onErrorHandled() {
    }
}
