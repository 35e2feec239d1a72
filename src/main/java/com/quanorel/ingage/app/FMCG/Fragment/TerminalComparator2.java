package com.quanorel.ingage.app.FMCG.Fragment;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;

import java.util.Comparator;

/**
 * Orders terminals by rank, ascending. Long.compareTo avoids the overflow that subtracting ranks
 * could cause.
 */
class TerminalComparator2 implements Comparator {
    final AccountFragment fragment;

    TerminalComparator2(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object o1, Object o2) {
        JsonTerminal a = (JsonTerminal) o1;
        JsonTerminal b = (JsonTerminal) o2;
        return compareByVersion(a, b);

    }

    public int compareByVersion(JsonTerminal s1, JsonTerminal s2) {

        return Long.valueOf(s1.rank).compareTo(Long.valueOf(s2.rank));
    }
}
