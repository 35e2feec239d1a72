/*
 * Once a global layout has happened, unregisters the flow's layoutListener from its tree observer
 * and selects the flow's initialIndex, so the selection is applied to a laid-out view.
 */
package com.quanorel.ingage.app.FMCG.widget.calendarFmcg;

import android.view.ViewTreeObserver;

class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CalendarFMCGViewFlow viewFlow;
	
	InitialLayoutListener(CalendarFMCGViewFlow viewFlow){
		this.viewFlow = viewFlow;
	}
	
	@Override
	public void onGlobalLayout() {
		ViewTreeObserver observer = viewFlow.getViewTreeObserver();
		observer.removeGlobalOnLayoutListener(viewFlow.layoutListener);
		
		viewFlow.setSelection(viewFlow.initialIndex);
	}

}
