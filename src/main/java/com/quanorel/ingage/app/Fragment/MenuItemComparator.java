/*
 * Orders menu items by the two-level position stored in the fragment's menuConfig, keyed by item
 * name. It uses the first number, then the second on a tie. Any other object type fails with a
 * ClassCastException in compare.
 */
package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.app.JsonElement.JsonMenuItem;

import java.util.Comparator;

/**
 * 菜单项的比较器
 * 
 *
 */
class MenuItemComparator implements Comparator
{
	final ObjectMenuFragment fragment;
	
	MenuItemComparator(ObjectMenuFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public int compare(Object object1, Object object2)
	{
		return compareMenuItems((JsonMenuItem)object1, (JsonMenuItem)object2);
	};
	
	public int compareMenuItems(JsonMenuItem item1, JsonMenuItem item2)
	{
		// A custom item compares equal to every item, so the sort does not move it relative to its
		// neighbours.
		if (item1.isCustom() || item2.isCustom())
			return 0;
		else
		{
			int[] orders1 = fragment.menuConfig.get(item1.name);
			int[] orders2 = fragment.menuConfig.get(item2.name);
			// An item name with no entry in menuConfig also compares as equal instead of failing.
			if (orders1 == null || orders2 == null)
				return 0;
			// The arrays compare like a pair: [1,2] against [1,5] ties on 1, then 2 < 5 gives -1,
			// while [2,0] against [1,9] gives 1 from the first value alone.
			if (orders1[0] > orders2[0])
				return 1;
			else if (orders1[0] == orders2[0])
			{
				if (orders1[1] > orders2[1])
					return 1;
				else if (orders1[1] == orders2[1])
					return 0;
				else
					return -1;
			}
			else
				return -1;
		}
	}
}
