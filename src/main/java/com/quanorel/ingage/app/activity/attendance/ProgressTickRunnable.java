/*
 * Moves the end-work result animation one step per call, counting the donut and percentage label
 * up toward tt.result.percent. With percent 130, lap 1 runs progress from 0 to 100 and lap 2
 * starts after the wrap. At p 30 the label reads 130% and the button is enabled again.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.graphics.Color;

class ProgressTickRunnable implements Runnable {

	final EndWorkTimerTask tt;
	
	ProgressTickRunnable(EndWorkTimerTask tt) {
		this.tt = tt;
	}
	
	@Override
	public void run() {
		// The shown value is (animProgress - 1) × 100 + p, so a progress of 30 in lap 2 reads as
		// 130.
		int p = tt.result.donutProgress.getProgress();
		if(p<100){
			if(tt.result.percent>(tt.result.animProgress-1)*100+p){
				// Lap 1 uses one colour set and later laps another; the label shows the value this
				// tick reaches.
				if(tt.result.animProgress==1){
					tt.result.donutProgress.setPrimaryColor(Color.parseColor("#fa6470"));
					tt.result.donutProgress.setSecondaryColor(Color.parseColor("#e9e9e9"));
					tt.result.donutProgress.setProgress(tt.result.donutProgress.getProgress()+1);
					tt.result.overPercentView.setTextColor(Color.parseColor("#fa6470"));
					tt.result.overPercentView.setText(p+(tt.result.animProgress-1)*100+1+"%");
				}else{
					tt.result.donutProgress.setPrimaryColor(Color.parseColor("#24a246"));
					tt.result.donutProgress.setSecondaryColor(Color.parseColor("#4fcf72"));
					tt.result.donutProgress.setProgress(tt.result.donutProgress.getProgress()+1);
					tt.result.overPercentView.setText(p+(tt.result.animProgress-1)*100+1+"%");
					tt.result.overPercentView.setTextColor(Color.parseColor("#24a246"));
				}

			}else if(tt.result.percent==(tt.result.animProgress-1)*100+p){
				tt.result.endWorkButton.setClickable(true);
				tt.result.donutProgress.setProgress(tt.result.donutProgress.getProgress()+1);
				tt.result.overPercentView.setText(p+(tt.result.animProgress-1)*100+"%");
				// The final label colour depends on whether percent is below, at or above 100.
				if(tt.result.percent<100){
					tt.result.overPercentView.setTextColor(Color.parseColor("#fa6470"));
				}else if(tt.result.percent==100){
					tt.result.overPercentView.setTextColor(Color.parseColor("#4fcf72"));
				}else {
					tt.result.overPercentView.setTextColor(Color.parseColor("#24a246"));
				}
			}else{
				// The shown value is already past percent, as on the tick after the target, so the
				// animation stops.
				tt.result.timer4animation.cancel();
			}
		}else{
			// At 100 a new lap starts, unless the target is reached there, which stops the timer.
			// With max 100, setProgress(101) wraps to 1. Values above 100 do nothing here.
			if(p==100 && tt.result.percent==tt.result.animProgress*100){
				tt.result.endWorkButton.setClickable(true);
				tt.result.overPercentView.setText(tt.result.percent+"%");
				tt.result.overPercentView.setTextColor(Color.parseColor(tt.result.percent==100?"#4fcf72":"#24a246"));
				tt.result.timer4animation.cancel();
			}else if(p==100){
				tt.result.animProgress++;
				tt.result.donutProgress.setPrimaryColor(Color.parseColor("#4fcf72"));
				tt.result.donutProgress.setSecondaryColor(Color.parseColor("#e9e9e9"));
				tt.result.donutProgress.setProgress(tt.result.donutProgress.getProgress()+1);
				tt.result.overPercentView.setText(p+"%");
				tt.result.overPercentView.setTextColor(Color.parseColor("#4fcf72"));
			}
		}	
	}
}
