/*
 * Switches FeedList between the mine list and the all list when a filter item is picked. The
 * picked value is stored as prevFeedTime and compared with latestFeedTime and allFeedTime. The
 * matching list is shown, the others are hidden with their voice playback paused, and a first load
 * starts if that list has nothing to show. A value matching neither changes only prevFeedTime.
 */
package com.quanorel.ingage.app.activity.Feed;

import android.view.View;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonFeedItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FilterTabSelectListener implements IosFilterLayout.OnItemSelectListener {
    final FilterLayoutListener owner;

    FilterTabSelectListener(FilterLayoutListener filterLayoutListener) {
        owner = filterLayoutListener;
    }

    @Override
    public void onItemSelected(long selection) {
        owner.list.prevFeedTime = selection;
        // This case is tested first, so if the two times were equal the mine list would always
        // win.
        if (owner.list.prevFeedTime == owner.list.latestFeedTime) {
            TextView title = (TextView) owner.list.titleLayout.findViewById(R.id.title);
            title.setText(LabelUtils.getTemplateString(owner.list, R.string.my_attention));
            owner.list.feedListView.setVisibility(View.VISIBLE);
            owner.list.favoriteListView.setVisibility(View.GONE);
            owner.list.allListView.setVisibility(View.GONE);

            // The hidden lists stop any voice they are playing, so nothing keeps playing when they come
            // back.
            owner.list.allAdapter.pauseVoice();
            owner.list.favoriteAdapter.pauseVoice();

            // Only an empty mine list loads from offset 0 with retryCount 2; otherwise the items
            // already held are shown.
            if (owner.list.mineItems.isEmpty()) {
                owner.list.mineRequest.retryCount = 2;
                owner.list.minePage = 0;
                owner.list.loadMineFeeds();
            }

            owner.list.feedAdapter.notifyDataSetChanged();
        } else if (owner.list.prevFeedTime == owner.list.allFeedTime) {
            TextView title = (TextView) owner.list.titleLayout.findViewById(R.id.title);
            title.setText(LabelUtils.getTemplateString(owner.list, R.string.all_feed));
            owner.list.feedListView.setVisibility(View.GONE);
            owner.list.favoriteListView.setVisibility(View.GONE);
            owner.list.allListView.setVisibility(View.VISIBLE);

            owner.list.feedAdapter.pauseVoice();
            owner.list.favoriteAdapter.pauseVoice();
            //第一次加载默认重新加载
            boolean isAllItemsSending = true;
            // The flag stays true only if every item is sending, and also for an empty list. For
            // example, [sending, sent] gives false.
            for (JsonElement jsonElement : owner.list.allItems)
                isAllItemsSending = !((JsonFeedItem)jsonElement).isSending ? false : isAllItemsSending;

            // A list holding only sending items is reloaded from page 0 with retryCount 4.
            if (owner.list.allItems.isEmpty() || isAllItemsSending ) {
                owner.list.companyRequest.retryCount = 4;
                owner.list.companyPage = 0;
                owner.list.loadMoreCompany();
            }

            // Redraws the list that has just been shown.
            owner.list.allAdapter.notifyDataSetChanged();
        }
    }

}
