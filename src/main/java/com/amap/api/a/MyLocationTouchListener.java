/*
 * Touch handler for the my-location button. It swaps the button's pressed and released images. On
 * release it turns on location and moves the camera to the current fix.
 */
package com.amap.api.a;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyLocationTouchListener
  implements View.OnTouchListener
{
  final MyLocationButton button;

  MyLocationTouchListener(MyLocationButton outer)
  {
    this.button = outer;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    NBSEventTrace.onTouchEvent(view, event);
    // Touches are ignored unless button.enabled is set.
    if (this.button.enabled)
    {
      // Action 0 is ACTION_DOWN and 1 is ACTION_UP, so image button.pressedImage shows while
      // pressed and button.releasedImage after release.
      if (event.getAction() == MotionEvent.ACTION_DOWN)
        this.button.imageView.setImageBitmap(this.button.pressedImage);
      else if (event.getAction() == MotionEvent.ACTION_UP)
      {
        try
        {
          this.button.imageView.setImageBitmap(this.button.releasedImage);
          // Location is turned on before getMyLocation is read. If no fix is available yet, the
          // camera stays where it is. Any exception is printed.
          this.button.map.setMyLocationEnabled(true);
          Location location = this.button.map.getMyLocation();
          if (location != null)
          {
            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
            this.button.map.setMyLocation(location);
            // The current zoom level is kept, so only the center changes.
            this.button.map.moveCamera(CameraChange.newCameraPosition(position, this.button.map.getZoomLevel()));
          }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
    // Returning false leaves the event unconsumed, so the view's other handlers still receive it.
    return false;
  }
}
