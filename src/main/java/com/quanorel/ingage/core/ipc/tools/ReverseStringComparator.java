/*
 * Orders strings in descending natural order by comparing the second argument to the first, so "b"
 * sorts before "a"; non-String arguments fail the cast.
 */
package com.quanorel.ingage.core.ipc.tools;

import java.util.Comparator;

final class ReverseStringComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
            return this.reverseCompare((String) object1, (String) object2);
    }

    public int reverseCompare(String object1, String object2) {
        return object2.toString().compareTo(object1.toString());
    }
}
