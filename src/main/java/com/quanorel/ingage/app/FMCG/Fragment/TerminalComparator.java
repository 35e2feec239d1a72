/*
 * Orders JsonTerminal objects by ascending rank using Long.compareTo, so equal ranks compare as 0;
 * the raw compare casts both arguments to JsonTerminal, so any other element type throws
 * ClassCastException.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;

import java.util.Comparator;

class TerminalComparator implements Comparator {
    final NearbyTerminalsCallback owner;
    TerminalComparator(NearbyTerminalsCallback nearbyTerminalsCallback) {
        owner = nearbyTerminalsCallback;
    }

    public int compareByRank(JsonTerminal lhs, JsonTerminal rhs) {
        return Long.valueOf(lhs.rank).compareTo(Long.valueOf(rhs.rank));
    }

    @Override
    public int compare(Object obj0, Object obj1) {
        return compareByRank((JsonTerminal)obj0, (JsonTerminal)obj1);
    }
}
