/*
 * Advances the activity's shared dotsStep counter on the UI thread and picks the loading text's
 * suffix from the counter's remainder by 3.
 */
package com.quanorel.ingage.core.Fragment;

import com.quanorel.ingage.AppResources;

class DotsTextUpdater implements Runnable {
	final DotsAnimationStarter dotsStep;

	DotsTextUpdater(DotsAnimationStarter dotsStep) {
		this.dotsStep = dotsStep;
	}

	@Override
	public void run() {

			// cycle one to three trailing dots on the loading text
			dotsStep.activity.dotsStep++;
			// Counter 1 gives one dot, 2 gives two and 3 gives three, and then the cycle repeats.
			// A negative remainder after overflow falls to default and leaves the text unchanged.
			switch (dotsStep.activity.dotsStep % 3) {
				case 0:
					dotsStep.textView.setText(dotsStep.activity
							.getString(AppResources.StringResources.loading) + "...");
					break;
				case 1:
					dotsStep.textView.setText(dotsStep.activity
							.getString(AppResources.StringResources.loading) + ".");
					break;
				case 2:
					dotsStep.textView.setText(dotsStep.activity
							.getString(AppResources.StringResources.loading) + "..");
					break;
				default:
					break;
			}
	}
}
