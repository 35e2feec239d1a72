/*
 * Load-more button for EntityShow's feed; each click goes to NBSEventTrace and then calls
 * loadFeeds(false), the same call the scroll listener makes at the bottom of the list.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityShowLoadMoreClickListener implements View.OnClickListener {
    EntityShowLoadMoreClickListener(EntityShow entityShow1) {
        entityShow = entityShow1;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        entityShow.loadFeeds(false);
    }

    final EntityShow entityShow;
}
