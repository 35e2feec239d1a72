package com.quanorel.ingage.app.activity.bigData;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

// 动画执行完毕，然后显示
class AnimationEndShowListener implements Animation.AnimationListener
{
    final CompanyViewPager activity;

    final LinearLayout shownLayout;

    AnimationEndShowListener(CompanyViewPager companyViewPager, LinearLayout shownLayout)
    {
        this.activity = companyViewPager;

        this.shownLayout = shownLayout;
    }

    public void onAnimationStart(Animation arg0)
    {
    }

    /**
     * shownLayout keeps its earlier visibility until the animation ends. Start and repeat events change
     * nothing.
     */
    public void onAnimationEnd(Animation arg0)
    {
        shownLayout.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation arg0)
    {
    }
}
