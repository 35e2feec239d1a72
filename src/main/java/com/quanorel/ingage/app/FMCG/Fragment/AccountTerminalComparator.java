/*
 * Raw Comparator whose compare casts both arguments to JsonTerminal, so any other element type
 * throws ClassCastException.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;

import java.util.Comparator;

/**
 * Orders terminals by rank, ascending. Long.compareTo avoids the overflow that subtracting ranks
 * could cause.
 */
class AccountTerminalComparator implements Comparator {
    final AccountFragment fragment;

    AccountTerminalComparator(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        JsonTerminal a = (JsonTerminal) o1;
        JsonTerminal b = (JsonTerminal) o2;
        return compareByRank(a, b);

    }

    public int compareByRank(JsonTerminal s1, JsonTerminal s2) {

        // Equal ranks return 0, so a stable sort such as Collections.sort keeps their existing
        // order.
        return Long.valueOf(s1.rank).compareTo(Long.valueOf(s2.rank));
    }
}
