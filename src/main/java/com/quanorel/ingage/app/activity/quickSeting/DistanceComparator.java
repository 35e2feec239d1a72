/*
 * Orders JsonTerminal objects by ascending rank. NearbyLoadListener fills rank with each
 * terminal's distance before sorting, so nearer terminals come first.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;

import java.util.Comparator;

class DistanceComparator implements Comparator {
    final NearbyLoadListener listener;

    DistanceComparator(NearbyLoadListener nearbyLoadListener) {
        listener = nearbyLoadListener;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareRank((JsonTerminal) a, (JsonTerminal) b);
    }

    public int compareRank(JsonTerminal a, JsonTerminal b) {
        // Comparing boxed values returns 0 for ties and avoids the overflow a plain subtraction
        // could hit.
        return Long.valueOf(a.rank).compareTo(Long.valueOf(b.rank));
    }

}
