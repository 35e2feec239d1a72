/*
 * Orders messages by the text form of their top field in reverse, so the message whose text sorts
 * later comes first; for example, top 1 sorts before top 0.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;

import java.util.Comparator;

class MessageDateComparator implements Comparator {
    final MessageFragment fragment;

    MessageDateComparator(final MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(final Object o, final Object o2) {
        // Both arguments must be JsonPM or the cast throws.
        return this.compareMessages((JsonPM) o, (JsonPM) o2);
    }

    public int compareMessages(final JsonPM jsonPM, final JsonPM jsonPM2) {
        return new StringBuilder().append("").append(jsonPM2.top).toString().compareTo(new StringBuilder().append("").append(jsonPM.top).toString());
    }
}
