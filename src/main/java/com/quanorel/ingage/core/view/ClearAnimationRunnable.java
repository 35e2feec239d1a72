/*
 * Runnable that calls clearChildAnimations on the ArcLayout held by the given ArcAnimationListener
 * when it runs.
 */
package com.quanorel.ingage.core.view;

/*package */class ClearAnimationRunnable implements Runnable{
    final ArcAnimationListener holder;

    ClearAnimationRunnable(ArcAnimationListener holder) {
        this.holder=holder;
    }

    @Override
    public void run() {
        holder.arcLayout.clearChildAnimations();
    }

}
