/*
 * Maps seek bar progress to a vertical position and dims the chart bar whose item bounds contain
 * it. When the matched index changes, a DelayedScrollTask is posted to notify the position
 * listener 800 ms later.
 */
package com.quanorel.ingage.app.activity.newperformance;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

class RaningSeekBarListener implements SeekBar.OnSeekBarChangeListener{
	final NewRaningHorizontal horizontal;
	RaningSeekBarListener(NewRaningHorizontal horizontal) {
		this.horizontal=horizontal;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		int height = seekBar.getHeight();
		// Progress is inverted so that 100 is the top: on a 400 px bar, progress 75 gives y = 400
		// * 25 / 100 = 100.
		int y = height * (100 - progress) / 100;
		for (int i = 0; i < horizontal.itemHolders.size(); i++) {
			
			View rootView = horizontal.itemHolders.get(i).rootView;
			int top = rootView.getTop();
			int bottom = rootView.getBottom();
			// Items with zero height are skipped, so they are never matched and their alpha is
			// left unchanged.
			if(top!=bottom){
				View bar = horizontal.itemHolders.get(i).bar;
				if (y <= bottom && y >= top) {
					bar.getBackground().setAlpha(160);
					horizontal.pendingScroll=i;
					if(horizontal.selectedPosition!=horizontal.pendingScroll){
						// notify the listener of the new position after a short delay
						if(horizontal.positionListener!=null){	
							new Handler().postDelayed(new DelayedScrollTask(this), 800);
						}
						// selectedPosition is updated right away, so more progress inside the same
						// item posts no further task.
						horizontal.selectedPosition=horizontal.pendingScroll;
					}
				} else {
					bar.getBackground().setAlpha(255);
				}
				Log.e("top", "" + top);
				Log.e("bottom", "" + bottom);
			}
			
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Log.v("TAggggggG", "onStopTrackingTouch  end--->+seekBar="
				+ seekBar.getProgress());
	}

}
