/*
 * Orders private-message entries newest first by lastMessageId, for sorting the message list.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Comparator;

 class PMListRankComparator implements Comparator {
    final PMList pmList;

     PMListRankComparator(PMList pmList) {
        this.pmList = pmList;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // A non-JsonElement argument throws ClassCastException here, and compareRank throws the
        // same for elements that are not JsonPM.
        return compareRank((JsonElement) o1, (JsonElement) o2);
    }

    /**
     * Orders by lastMessageId descending, newest first. Equal ids give 0.
     */
    public int compareRank(JsonElement o1, JsonElement o2) {
        if (((JsonPM) o1).lastMessageId > ((JsonPM) o2).lastMessageId) {
            return -1;
        } else if (((JsonPM) o1).lastMessageId < ((JsonPM) o2).lastMessageId) {
            return 1;
        } else
            return 0;
    }
}
