/*
 * Writes the result of a feed page request into PersonProfileFragment's feedItems list and
 * feedAdapter state, using the fragment's pageIndex and showingDynamic flag.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonFeeds;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedsLoadCallback extends ResultHandler {
    final PersonProfileFragment owner;

    FeedsLoadCallback(PersonProfileFragment fragment, Context context) {
        super(context);
        this.owner = fragment;
    }

    @Override
    protected void onErrorHandled() {
    	// A failure ends the refresh, sets state 4 and lowers pageIndex by one, so a failure on
    	// page 1 leaves it at 0.
    	this.owner.listView.onRefreshComplete();
    	this.owner.feedAdapter.setState(4);
        --this.owner.pageIndex;
    }

    @Override
    protected void onSuccess(JsonElement element) {
    	this.owner.listView.onRefreshComplete();
        if(this.owner.showingDynamic) {
            JsonFeeds feeds = (JsonFeeds)element;
            // An empty first page empties the list, and errorType 3 also sets state 4.
            if(feeds.feedItems.isEmpty() && this.owner.pageIndex == 1) {
            	this.owner.feedItems.clear();
            	this.owner.feedAdapter.updateState(true);
                if(element.errorType == 3) {
                	this.owner.feedAdapter.setState(4);
                }
            } else {
                if(this.owner.pageIndex == 1) {
                	this.owner.feedItems.clear();
                }

                this.owner.feedItems.addAll(feeds.feedItems);
                this.owner.feedAdapter.notifyDataSetChanged();
                // Fewer than 10 items sets state 2, which ends load-more because the scroll
                // listener loads only in state 0. An empty later page also lands here, with size
                // 0.
                if(feeds.feedItems.size() < Integer.valueOf("10").intValue()) {
                	this.owner.feedAdapter.setState(2);
                } else {
                	this.owner.feedAdapter.setState(0);
                }
            }
        }

    }
}
