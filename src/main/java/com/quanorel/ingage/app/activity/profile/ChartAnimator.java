/*
 * Advances the chart's angle by one per run until it reaches the angle of the chart's center
 * value, then posts the chart's redraw task again.
 */
package com.quanorel.ingage.app.activity.profile;

class ChartAnimator implements Runnable {
	
	ProfileOverviewChart chart;
	
	ChartAnimator(ProfileOverviewChart profileOverviewChart){
		super();
		chart=profileOverviewChart;
	}

	@Override
	public void run() {
		float needangle=chart.valueToAngle((float) chart.centerValue);
		if(chart.angle<needangle){
			chart.angle++;
		}
		chart.setAngle(chart.angle);
		
		// The delay is 500 divided by the target angle, so a larger angle steps faster; for
		// example, a target of 250 gives a 2 ms delay.
		int time=(int) (500/needangle);		
		chart.handler.postDelayed(chart.redrawTask,time);
	}
}
