/*
 * Orders messages by the text form of their lastTime field in reverse, so text that sorts later
 * comes first and equal text returns 0.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;

import java.util.Comparator;

class MessageNameComparator implements Comparator {
    final MessageFragment fragment;

    MessageNameComparator(final MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(final Object o, final Object o2) {
        // Both arguments must be JsonPM or the cast throws.
        return this.compareMessages((JsonPM) o, (JsonPM) o2);
    }

    public int compareMessages(final JsonPM jsonPM, final JsonPM jsonPM2) {
        return new StringBuilder().append("").append(jsonPM2.lastTime).toString().compareTo(new StringBuilder().append("").append(jsonPM.lastTime).toString());
    }
}
