package com.amap.api.a;

import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyLocationTouchListener
  implements View.OnTouchListener
{
  final MyLocationButton a;

  MyLocationTouchListener(MyLocationButton outer)
  {
    this.a = outer;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    NBSEventTrace.onTouchEvent(view, event);
    // Touches are ignored unless a.f is set.
    if (this.a.f)
    {
      // Action 0 is ACTION_DOWN and 1 is ACTION_UP, so image a.b shows while pressed and a.a after
      // release.
      if (event.getAction() == 0)
        this.a.d.setImageBitmap(this.a.b);
      else if (event.getAction() == 1)
      {
        try
        {
          this.a.d.setImageBitmap(this.a.a);
          this.a.e.c(true);
          Location location = this.a.e.p();
          // Without a location the camera is left unchanged.
          if (location != null)
          {
            LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
            this.a.e.a(location);
            this.a.e.a(CameraChange.newCameraPosition(position, this.a.e.f()));
          }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
    // Never consumes the event, so the view's own handling still runs.
    return false;
  }
}
