/*
 * When the animation it listens to ends, this sets sortArea, its scroll background and the shared
 * sort background to GONE. They remain visible for the whole animation and then stop taking space.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;
import android.view.animation.Animation;

class HideGroupAnimationListener implements Animation.AnimationListener
{
    final CompanySearchList list;

    HideGroupAnimationListener( CompanySearchList list )
    {
        this.list = list;
    }

    @Override
    public void onAnimationStart( Animation animation )
    {
    }

    @Override
    public void onAnimationEnd( Animation animation )
    {
        list.sortArea.setVisibility( View.GONE );
        list.scrollBlackBg.setVisibility( View.GONE );
        list.scrollSortBlackBg.setVisibility( View.GONE );
    }

    @Override
    public void onAnimationRepeat( Animation animation )
    {
    }
}
