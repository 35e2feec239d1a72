/*
 * Supplies the pages of a ViewPager from a list of fragments that can be swapped out as a whole.
 * setFragments first removes every old fragment from the FragmentManager, then installs the new
 * list and notifies the pager. Because getItemPosition reports every item as gone, each change
 * rebuilds all pages from the new list.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CompanyFragmentPagerAdapter extends FragmentStatePagerAdapter
{

    /**
     * Index-aligned with pager positions; getItem and getCount read it directly.
     */
    private ArrayList<Fragment> fragments;

    private FragmentManager fragmentManager;

    public CompanyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments)
    {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    public Fragment getItem(int arg0)
    {
        return fragments.get(arg0);
    }

    public int getCount()
    {
        return fragments.size();
    }

    /**
     * This constructor leaves the list unset until setFragments supplies one.
     */
    public CompanyFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);
        fragmentManager = fm;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // 保证每一次都是重新初始化
        if(this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for(Fragment f:this.fragments){
                ft.remove(f);
            }
            // The removals are committed and then run at once by executePendingTransactions, so
            // the old fragments are gone before the new list is installed and the pager is
            // refreshed.
            ft.commit();
            fragmentManager.executePendingTransactions();
        }

        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE for every object makes the state adapter destroy and recreate
        // each page after notifyDataSetChanged, so a replaced list never shows stale fragments.
        return POSITION_NONE;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);

        return object;
    }
}
