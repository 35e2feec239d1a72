/*
 * FeedAdapter for the mention feed list in MentionsList. It changes only the list name, which
 * comes from the at_me_feed template string.
 */
package com.quanorel.ingage.app.activity.notice;

import android.content.Context;

import com.quanorel.ingage.app.Adapter.FeedAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;

class MentionsFeedAdapter extends FeedAdapter {
    /**
     * Used as the Context for the label lookup.
     */
    final MentionsList mentionsList;

    MentionsFeedAdapter(MentionsList mentionsList, Context context, int itemLayoutId, ArrayList list, AtMeFragment fragment) {
        super(context, itemLayoutId, list, fragment);
        this.mentionsList = mentionsList;
    }

    @Override
    public String getListName() {
        return LabelUtils.getTemplateString(mentionsList, R.string.at_me_feed);
    }
}
