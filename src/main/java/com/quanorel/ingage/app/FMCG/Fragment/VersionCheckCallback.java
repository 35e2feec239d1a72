/*
 * Turns a version check response into a new saved UpdateInfo and reports it, or null, to
 * PersonProfileFragment through onVersionChecked.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonMenuItemCount;
import com.quanorel.ingage.app.activity.others.UpdateInfo;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VersionCheckCallback extends ResultHandler {
    final PersonProfileFragment fragment;
    final UpdateInfo versionInfo;

    VersionCheckCallback(PersonProfileFragment fragment, Context context, UpdateInfo info) {
        super(context);
        this.fragment = fragment;
        this.versionInfo = info;
    }

    @Override
    protected void onErrorHandled() {
    }

    @Override
    protected void onSuccess(JsonElement element) {
        JsonMenuItemCount count = (JsonMenuItemCount)element;
        UpdateInfo info = null;
        // A new record is made only for a non-null response with errorType 0 and a version. It is
        // stamped with the current time and keeps the old canceled and force flags.
        if(count != null && count.errorType == 0 && count.getVersion() != null) {
            info = new UpdateInfo(System.currentTimeMillis(), count.getVersion(), count.getVersionInfo(), this.versionInfo.canceled, this.versionInfo.force);
            UpdateInfo.save(info);
        }

        // This runs on every success callback, so the fragment must accept a null info.
        this.fragment.onVersionChecked(info);
    }
}
