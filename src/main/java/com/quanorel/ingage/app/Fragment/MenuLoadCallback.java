/*
 * Handles the menu request started by MenuFragment.loadData. On success it stores the parsed menu
 * on the fragment and applies it the same way onResume does; on error it swaps the loading view
 * for the error view.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonMenuObject;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DebugLog;

class MenuLoadCallback extends ResultHandler {
    final MenuFragment fragment;

    MenuLoadCallback(final MenuFragment fragment, final Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onErrorHandled() {
        this.fragment.errorView.setVisibility(View.VISIBLE);
        this.fragment.loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onSuccess(final JsonElement jsonElement) {
        // The response is stored even when its result is not OK, so the next onResume reapplies
        // this same response.
        this.fragment.menuObject = (JsonMenuObject) jsonElement;
        DebugLog.logDebug("该判定制版了", "该判定制版了" + this.fragment.menuObject.pcCode);
        // Only a pcCode of 200 rebuilds the tables here, adding the extra entry before the menu is
        // refreshed.
        if (this.fragment.menuObject.pcCode == 200) {
            this.fragment.buildMenu();
        }
        if (this.fragment.menuObject.isResultOk()) {
            this.fragment.menuItems.clear();
            this.fragment.menuItems.addAll(this.fragment.menuObject.items);
            this.fragment.customObjects.clear();
            this.fragment.customObjects.addAll(this.fragment.menuObject.customObjects);
            this.fragment.refreshMenu(false);
            this.fragment.loadingView.setVisibility(View.GONE);
            this.fragment.errorView.setVisibility(View.GONE);
            this.fragment.sortMenuItems();
            return;
        }
        // A parsed response that is not OK also ends in the error view.
        this.fragment.errorView.setVisibility(View.VISIBLE);
        this.fragment.loadingView.setVisibility(View.GONE);
    }
}
