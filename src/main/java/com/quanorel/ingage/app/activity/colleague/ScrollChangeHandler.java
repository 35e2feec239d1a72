/*
 * Receives bounds changes of a view in ColleagueSelect and schedules a ScrollChangeRunnable with
 * the new bottom and top 300 ms later. Each change gets its own new Handler bound to the calling
 * thread's looper.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.os.Handler;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class ScrollChangeHandler implements OnBoundsChangeListener {


    final ColleagueSelect select;


    ScrollChangeHandler(ColleagueSelect colleagueSelect) {
        this.select = colleagueSelect;
    }


    @Override
    public void onBoundsChanged(final int newLeft, final int newTop, final int newRight, final int newBottom) {

        Handler handler = new Handler();
        handler.postDelayed(new ScrollChangeRunnable(this, newBottom, newTop), 300);

    }

}
