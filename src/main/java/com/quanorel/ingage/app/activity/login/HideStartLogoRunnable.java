/*
 * Finds the start_logo image in LoginHome, clears its background drawable and sets it to GONE, so
 * it no longer takes up layout space.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class HideStartLogoRunnable implements Runnable {

   final LoginHome home;

   HideStartLogoRunnable(LoginHome home) {
      this.home = home;
   }

   @Override
   public void run() {
      ImageView welView = (ImageView) home.findViewById(R.id.start_logo);
      welView.setBackgroundDrawable(null);
      welView.setVisibility(View.GONE);
   }
}
