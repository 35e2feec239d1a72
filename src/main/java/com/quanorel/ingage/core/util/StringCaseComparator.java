/*
 * Orders objects by their toString() text uppercased, so letter case is ignored.
 */
package com.quanorel.ingage.core.util;

import java.util.Comparator;

public class StringCaseComparator implements Comparator {
	@Override
	public int compare(Object obj, Object obj2) {
		return obj.toString().toUpperCase().compareTo(obj2.toString().toUpperCase()); // 忽略大小写从小到大排列
	}  
}
