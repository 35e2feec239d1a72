/*
 * Touch-hold listener for an arrow image. It shows object_arrow_1 while the arrow is held and
 * object_arrow otherwise, and it opens ObjectMain's detail info as soon as a touch goes down.
 */
package com.quanorel.ingage.app.activity.entity;

import android.widget.ImageView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class ImageArrowListener implements OnTouchHoldListener {
  final ObjectMain main;
  final ImageView arrow;

  ImageArrowListener(ObjectMain main, ImageView arrow) {
    this.main = main;
    this.arrow = arrow;
  }

  public void onHoldChanged(boolean held) {
    if (held)
      this.arrow.setImageResource(R.drawable.object_arrow_1);
    else
      this.arrow.setImageResource(R.drawable.object_arrow);
  }

  public void onTouchDown() {
    this.main.openDetailInfo();
  }
}
