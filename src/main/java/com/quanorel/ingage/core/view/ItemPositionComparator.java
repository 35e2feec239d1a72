/*
 * Orders ViewPager page items by ascending position: compare delegates to compareItems, whose
 * position difference is negative, zero or positive.
 */
package com.quanorel.ingage.core.view;

import java.util.Comparator;

/*package */final class ItemPositionComparator implements Comparator<ViewPager.PageItemInfo> {
    @Override
    public int compare(ViewPager.PageItemInfo lhs, ViewPager.PageItemInfo rhs) {
        return compareItems(lhs, rhs);
    }
    
    public int compareItems(ViewPager.PageItemInfo lhs, ViewPager.PageItemInfo rhs){
        return lhs.position-rhs.position;
    }
}
