/*
 * Handles the server reply to a feed delete. On scode "0" it flags the item as deleted and then,
 * picked by adapter.feedMode, makes the screen that hosts the adapter load its first page again;
 * any other scode becomes a localized toast. The adapter's feedMode, activityContext, host and
 * homeFragment fields together choose which screen is refreshed, so they must be set to match one
 * another before a delete is sent.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.activity.Feed.FeedList;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.activity.notice.MentionsList;
import com.quanorel.ingage.app.activity.profile.ProfileFeed;
import com.quanorel.ingage.app.activity.workreport.RelatedBusinessList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FeedDeleteResponseCallback extends ResultHandler {
    final FeedAdapter adapter;

    final JsonFeedItem item;

    /**
     * The item is the same JsonFeedItem object the adapter shows, so flags set here are seen by
     * the list.
     */
    FeedDeleteResponseCallback(FeedAdapter feedAdapter, Context context, JsonFeedItem feedItem) {
        super(context);
        this.adapter = feedAdapter;
        this.item = feedItem;
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // The reply is expected to be an action result carrying an scode string.
        JsonActionResult result = (JsonActionResult) jsonElement;
        // Only scode "0" is success. The item is marked deleted first, then the owning screen
        // reloads from page 0. The cast for each feedMode must match adapter.activityContext, or a
        // ClassCastException follows.
        if ("0".equals(result.scode)) {
            // Set on the shared item itself, so every holder of this JsonFeedItem sees it flagged,
            // even in a mode where no reload follows.
            item.deleted = true;
            // Mode 2 needs a FeedList activity and reloads its company tab from page 0 with
            // refreshType 1; mode 1 needs a ProfileFeed and does the same for its feed request
            // through currentPage and loadNextPage.
            if (adapter.feedMode == 2) {
                ((FeedList) adapter.activityContext).companyPage = 0;
                ((FeedList) adapter.activityContext).companyRequest.refreshType = 1;
                ((FeedList) adapter.activityContext).loadMoreCompany();
            } else if (adapter.feedMode == 1) {
                ((ProfileFeed) adapter.activityContext).feedRequest.refreshType = 1;
                ((ProfileFeed) adapter.activityContext).currentPage = 0;
                ((ProfileFeed) adapter.activityContext).loadNextPage();
            } else if (adapter.feedMode == 3 || adapter.feedMode == 4) {

                // In mode 3 a host reloads itself. Without a host, the activity must be a
                // MentionsList; in mode 4 it must be a GroupDetail.
                if (adapter.feedMode == 3 && adapter.host != null) {
                    // Resetting page to 0 before reload makes the host fetch its first page again
                    // rather than the next one.
                    adapter.host.page = 0;
                    adapter.host.reload();
                } else if (adapter.feedMode == 2) {
                    ((FeedList) adapter.activityContext).minePage = 0;
                    ((FeedList) adapter.activityContext).mineRequest.refreshType = 1;
                    ((FeedList) adapter.activityContext).loadMineFeeds();

                    ((FeedList) adapter.activityContext).favoritesPage = 0;
                    ((FeedList) adapter.activityContext).favoritesRequest.refreshType = 1;
                    ((FeedList) adapter.activityContext).loadMoreFavorites();

                    ((FeedList) adapter.activityContext).companyPage = 0;
                    ((FeedList) adapter.activityContext).companyRequest.refreshType = 1;
                    ((FeedList) adapter.activityContext).loadMoreCompany();
                } else if (adapter.feedMode == 1) {
                    ((ProfileFeed) adapter.activityContext).feedRequest.refreshType = 1;
                    ((ProfileFeed) adapter.activityContext).currentPage = 0;
                    ((ProfileFeed) adapter.activityContext).loadNextPage();
                } else if (adapter.feedMode == 3) {
                    ((MentionsList) adapter.activityContext).feedPage = 0;
                    ((MentionsList) adapter.activityContext).loadFeeds();
                } else if (adapter.feedMode == 4) {
                    ((GroupDetail) adapter.activityContext).feedPage = 0;
                    ((GroupDetail) adapter.activityContext).loadFeeds();
                }
                // Checked after the mode 3 and 4 branches, so a RelatedBusinessList activity also
                // refreshes its own list, even when a host has already reloaded.
                if (adapter.activityContext instanceof RelatedBusinessList) {
                    ((RelatedBusinessList) adapter.activityContext).requestList();
                }

            } else if (adapter.feedMode == 5) {
                // Mode 5 reloads through the home fragment's feed view starting at pageStart 0;
                // with no fragment set nothing reloads, though the item stays flagged.
                if (adapter.homeFragment != null) {
                    adapter.homeFragment.feedView.pageStart = 0;
                    adapter.homeFragment.feedView.loadFeeds(adapter.activityContext, adapter.homeFragment, 1);
                }
            }


        } else {
                // The scode is used as the name of a string resource, so each error code shows its
                // own localized message.
                LabelUtils.makeLabelToast(adapter.activityContext, StringResources.getStringByName(getContext(),
                        result.scode), 0).show();
        }

    }

    /**
     * Left empty; a failed request gets no handling from this class.
     */
    @Override
    protected void onErrorHandled() {
    }
}
