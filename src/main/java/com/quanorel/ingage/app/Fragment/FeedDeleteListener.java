/*
 * Confirms a feed deletion. It dismisses the dialog, drops the item from the ViewFeed's list and
 * refreshes the adapter. It then removes the item's saved entry from a per-user shared-preferences
 * file.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.activity.Feed.FeedPublishInBackGround;
import com.quanorel.ingage.app.session.UserPrefs;

/**
 * Feed 删除确认
 */
class FeedDeleteListener implements View.OnClickListener {
    final ViewFeed fragment;
    final Dialog dialog;
    final JsonFeedItem feedItem;

    FeedDeleteListener(ViewFeed fragment, Dialog dialog, JsonFeedItem feedItem) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.feedItem = feedItem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        if (fragment.feedItems.contains(feedItem)) {
            fragment.feedItems.remove(feedItem);
        }
        fragment.adapter.notifyDataSetChanged();
        // The file name joins the publish prefix with the current user id, so each user gets a
        // separate file. The entry key is the item's feed stamp as a string.
        SharedPreferences sp = fragment.fragment.getActivity().getSharedPreferences(FeedPublishInBackGround.sharedPrefsPrefix + UserPrefs.loadUser().getUid(), Context.MODE_PRIVATE);
        // commit() writes synchronously, so the entry is gone from disk before the click handler
        // returns.
        sp.edit().remove(String.valueOf(feedItem.feedStamp)).commit();
    }
}
