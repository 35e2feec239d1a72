/*
 * When the animation it listens to ends, this sets the two industry backgrounds and the shared
 * sort background of CompanySearchList to GONE. They stay on screen while the animation plays and
 * then leave the layout.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;
import android.view.animation.Animation;

class HideFilterAnimationListener implements Animation.AnimationListener
{
    final CompanySearchList list;

    HideFilterAnimationListener( CompanySearchList list )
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
        list.scrollIndustryBlackBg.setVisibility( View.GONE );
        list.industryBlackBg.setVisibility( View.GONE );
        list.scrollSortBlackBg.setVisibility( View.GONE );
    }

    @Override
    public void onAnimationRepeat( Animation animation )
    {
    }
}
