/*
 * Waits 300 ms after each bounds change, then lets ScrollDelayTask act on the second and fourth
 * values.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.os.Handler;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;

class ColleagueScrollListener implements OnBoundsChangeListener {

    final ColleagueForSelect select;

    ColleagueScrollListener(ColleagueForSelect select) {
        this.select = select;
    }

    @Override
    public void onBoundsChanged(int i, int j, int k, int l) {
        // new Handler() posts on the calling thread's looper.
        new Handler().postDelayed(new ScrollDelayTask(this, j, l), 300L);
    }

}
