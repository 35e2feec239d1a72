/*
 * Toggles a feed's favorite state: on click the item's isfav flag picks whether the adapter
 * removes or adds the favorite.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFeedItem;

class FeedFavClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final JsonFeedItem item;

    FeedFavClickListener(FeedAdapter adapter, JsonFeedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The flag is read at click time and not changed here, so the next click picks its branch
        // from whatever the adapter's calls left in isfav.
        if (item.isfav) {
            adapter.removeFavorite(item);
        } else {
            adapter.addFavorite(item);
        }
    }
}
