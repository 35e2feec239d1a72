package com.quanorel.ingage.app.Adapter;

/**
 * Redraws the mail rows once the relate action has slid away, so every row shows its own state
 * again: the same redraw as SwipeShowAnimationListener.
 */
class SwipeHideAnimationListener extends SwipeShowAnimationListener {

	SwipeHideAnimationListener(MailSwipeListener listener) {
		super(listener);
	}
}
