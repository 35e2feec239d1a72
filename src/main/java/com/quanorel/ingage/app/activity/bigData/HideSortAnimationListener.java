/*
 * When the animation it listens to ends, this sets the province scroll background, the shared sort
 * background and the province background to GONE. They remain visible while the animation runs and
 * are removed from layout afterwards.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.view.View;
import android.view.animation.Animation;

class HideSortAnimationListener implements Animation.AnimationListener
{
    final CompanySearchList list;

    HideSortAnimationListener( CompanySearchList list )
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
        list.scrollProvinceBlackBg.setVisibility( View.GONE );
        list.scrollSortBlackBg.setVisibility( View.GONE );
        list.provinceBlackBg.setVisibility( View.GONE );
    }

    @Override
    public void onAnimationRepeat( Animation animation )
    {
    }
}
