/*
 * Result handler for the work-tools menu request that writes straight into the fragment's fields.
 * On an OK result it replaces menuItems with the returned items, redraws, hides the loading and
 * error views, and then sorts. A non-OK result or a failed request shows the error view and hides
 * loading.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonMenuObject;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class WorkToolMenuLoadCallback extends ResultHandler {
    final WorkToolFragment fragment;

    WorkToolMenuLoadCallback(WorkToolFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        // Throws ClassCastException if the parsed result is not a JsonMenuObject.
        JsonMenuObject resultObj = (JsonMenuObject) result;
        if (resultObj.isResultOk()) {
            // Clearing before addAll replaces the list rather than appending to it, so repeated
            // loads do not duplicate entries.
            fragment.menuItems.clear();
            fragment.menuItems.addAll(resultObj.items);
            fragment.refreshMenu(false);
            fragment.loadingView.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.GONE);
            // Sorting runs after refreshMenu and after the views have been toggled.
            fragment.sortMenuItems();
        } else {
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onErrorHandled() {
        fragment.errorView.setVisibility(View.VISIBLE);
        fragment.loadingView.setVisibility(View.GONE);
    }
}
