/*
 * Touch handler for the last slide of FlashAsp. It claims the down event and, on release, finishes
 * the activity if the touch lies inside the close rectangle scaled from FlashAsp's reference size
 * to the display.
 */
package com.quanorel.ingage.app.activity.Home;

import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FlashTouchListener implements View.OnTouchListener {

    final FlashAsp flash;
    final Display display;

    FlashTouchListener(FlashAsp flashasp, Display display1) {
        flash = flashasp;
        display = display1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        NBSEventTrace.onTouchEvent(view, motionevent);
        if(motionevent.getAction() == MotionEvent.ACTION_UP) {
            // Scale the close area from the reference resolution to the actual screen.
            int i = display.getWidth() * flash.closeLeft / flash.baseWidth;
            int j = display.getHeight() * flash.closeTop / flash.baseHeight;
            int k = display.getWidth() * flash.closeRight / flash.baseWidth;
            int l = display.getHeight() * flash.closeBottom / flash.baseHeight;
            // The bounds are strict, so a release exactly on an edge does not close the screen,
            // and a release outside the rectangle returns false.
            if(motionevent.getX() < (float)k && motionevent.getX() > (float)i && motionevent.getY() > (float)j && motionevent.getY() < (float)l)
                flash.finish();
            else
                return false;
        } else
        if(motionevent.getAction() != MotionEvent.ACTION_DOWN)
            return false;
        // Returning true for ACTION_DOWN keeps this listener receiving the rest of the gesture,
        // including the ACTION_UP tested above. Moves and other actions return false.
        return true;
    }
}
