/*
 * Refreshes the step view, then re-applies its parent's current step with false and copies the
 * parent's current text.
 */
package com.quanorel.ingage.app.widget;

class StepViewUpdateTask implements Runnable {
	final StepView view;

	StepViewUpdateTask(StepView _this) {
		view = _this;
	}

	@Override
	public void run() {
		view.refreshStep();
		final StepViewParent parent = (StepViewParent) view.getParent();
		parent.setCurrentStep(parent.getCurrentStep(), false);
		view.setText(parent.getCurrentText());
	}
}
