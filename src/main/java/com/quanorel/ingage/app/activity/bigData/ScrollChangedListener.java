/*
 * Keeps list.loadState as the largest previous top offset seen so far. When the view's top reaches
 * or passes that mark, it hides the llBlack overlay and clears focus from the search box. For
 * example, oldt 100 raises loadState 80 to 100, and t 120 then hides the overlay.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class ScrollChangedListener implements OnBoundsChangeListener
{
    final CompanySearchList list;

    ScrollChangedListener( CompanySearchList list )
    {
        this.list = list;
    }

    @Override
    public void onBoundsChanged( int l, int t, int oldl, int oldt )
    {
        list.loadState = Math.max( oldt, list.loadState );

        if ( t >= list.loadState )
        {
            list.llBlack.setVisibility( View.GONE );
            list.searchEdit.clearFocus();
        }
    }
}
