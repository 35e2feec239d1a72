/*
 * Comparator over private messages that ranks them by lastMessageId, following the rule set out on
 * compareMessages.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.Comparator;

class MessageRankComparator implements Comparator {
    final MessageFragment fragment;

    MessageRankComparator(final MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(final Object o, final Object o2) {
        // Arguments are typed as JsonElement here, but compareMessages casts both to JsonPM, so
        // any other element type throws ClassCastException.
        return this.compareMessages((JsonElement) o, (JsonElement) o2);
    }

    /**
     * A higher lastMessageId comes first. Equal ids return 0.
     */
    public int compareMessages(final JsonElement jsonElement, final JsonElement jsonElement2) {
        // Ids 9 and 4 give -1, putting 9 first.
        if (((JsonPM) jsonElement).lastMessageId > ((JsonPM) jsonElement2).lastMessageId) {
            return -1;
        }
        if (((JsonPM) jsonElement).lastMessageId == ((JsonPM) jsonElement2).lastMessageId) {
            return 0;
        }
        return 1;
    }
}
