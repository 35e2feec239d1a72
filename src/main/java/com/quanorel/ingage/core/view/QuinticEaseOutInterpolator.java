/*
 * Quintic ease-out (t−1)⁵+1 maps 0 to 0, 1 to 1 and 0.5 to 0.96875, so most of the motion happens
 * early.
 */
package com.quanorel.ingage.core.view;

import android.view.animation.Interpolator;

/*package */final class QuinticEaseOutInterpolator implements Interpolator {

  @Override
  public float getInterpolation (final float t) {
    float f = (t - 1);
    return f * f * f * f * f + 1;
  }
}
