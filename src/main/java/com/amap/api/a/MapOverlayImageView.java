package com.amap.api.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.autonavi.amap.mapcore2d.IPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class MapOverlayImageView extends View
{
  MapDelegate a;
  private IPoint c;
  private MarkerOverlay d;
  private final Handler e = new Handler();
  private CopyOnWriteArrayList<Integer> f = new CopyOnWriteArrayList();
  /**
   * Copy-on-write list: iterators walk a snapshot, so overlays added or removed during a pass do
   * not change that pass.
   */
  private CopyOnWriteArrayList<MarkerOverlay> b = new CopyOnWriteArrayList();

  public MapOverlayImageView(Context context, AttributeSet attrs, MapDelegate map)
  {
    super(context, attrs);
    this.a = map;
  }

  /**
   * Collects markers whose projected point falls inside the view bounds. Rect.contains excludes
   * the right and bottom edges.
   */
  public List<Marker> f()
  {
    ArrayList markers = new ArrayList();
    Rect viewRect = new Rect(0, 0, this.a.c(), this.a.d());
    IPoint screenPoint = new IPoint();
    int i = 0;
    while (i < this.b.size())
    {
      LatLng position = ((MarkerOverlay)this.b.get(i)).d();
      this.a.b(position.latitude, position.longitude, screenPoint);
      if (a(viewRect, screenPoint.x, screenPoint.y))
      {
        markers.add(new Marker((MarkerOverlay)this.b.get(i)));
        i += 1;
        continue;
      }
      i += 1;
    }
    return markers;
  }

  public MapDelegate a()
  {
    return this.a;
  }
  
  public MarkerOverlay a(String id) throws RemoteException {
		Iterator iterator = this.b.iterator();
		while (iterator.hasNext()) {
			MarkerOverlay overlay = (MarkerOverlay) iterator.next();
			// Skips null entries and returns the first overlay whose id equals the argument, or
			// null.
			if ((overlay == null) || (!overlay.e().equals(id)))
				continue;
			return overlay;
		}
		return null;
	}
  protected int b()
  {
    return this.b.size();
  }

  public void c()
  {
    if (this.b != null)
    {
      Iterator iterator = this.b.iterator();
      while (iterator.hasNext())
      {
        MarkerOverlay overlay = (MarkerOverlay)iterator.next();
        overlay.n();
      }
      this.b.clear();
    }
  }

  /**
   * Remove then add moves an existing overlay to the end, so it draws last and is hit-tested
   * first. The list never holds it twice.
   */
  public void a(MarkerOverlay overlay)
  {
    e(overlay);
    this.b.remove(overlay);
    this.b.add(overlay);
  }

  public boolean b(MarkerOverlay overlay)
  {
    e(overlay);
    return this.b.remove(overlay);
  }

  /**
   * Swaps the overlay with the last entry to bring it on top. The overlay must be in the list,
   * since indexOf gives -1 otherwise and set throws.
   */
  public void c(MarkerOverlay overlay)
  {
    int i = this.b.indexOf(overlay);
    int j = this.b.size() - 1;
    this.b.set(i, this.b.get(j));
    this.b.set(j, overlay);
  }

  
  public void d(MarkerOverlay overlay)
  {
    if (this.c == null)
      this.c = new IPoint();
    Rect rect = overlay.b();
    // The anchor x is left plus half of q(), e.g. left 100 and q() 40 give x 120, at the rect's
    // top.
    this.c = new IPoint(rect.left + overlay.q() / 2, rect.top);
    this.d = overlay;
    try
    {
      this.a.a(d());
      return;
    }
    catch (RemoteException ex)
    {
      ex.printStackTrace();
    }
  }

  public void e(MarkerOverlay overlay)
  {
    if (f(overlay))
    {
      this.a.t();
      this.d = null;
    }
  }

  public boolean f(MarkerOverlay overlay)
  {
    return this.a.b(overlay);
  }

  public void a(Canvas canvas)
  {
    // Posted with no delay, so it runs after the current draw pass rather than inside it.
    this.e.postDelayed(new InfoWindowMoveRunnable(this), 0L);
    Iterator iterator = this.b.iterator();
    while (iterator.hasNext())
    {
      MarkerOverlay overlay = (MarkerOverlay)iterator.next();
      overlay.a(canvas, this.a);
    }
  }

  final void g()
  {
    Iterator iterator = this.b.iterator();
    while (iterator.hasNext())
    {
      MarkerOverlay overlay = (MarkerOverlay)iterator.next();
      if ((this.d != null) && (this.d.e().equals(overlay.e())))
      {
        Rect rect = overlay.b();
        this.c = new IPoint(rect.left + overlay.q() / 2, rect.top);
        this.a.u();
      }
    }
  }

  public MarkerOverlay d()
  {
    return this.d;
  }
  
  public MarkerOverlay a(MotionEvent event) {
		MarkerOverlay overlay = null;

		// Walks from the end so the topmost overlay wins when several overlap.
		for (int i = this.b.size() - 1; i >= 0; i--) {
			overlay = (MarkerOverlay) this.b.get(i);

			// The touch y is moved up 60 pixels before the test, unlike in b(MotionEvent).
			if (!a(overlay.b(), (int) event.getX(), (int) event.getY() - 60))
				continue;

			return overlay;
		}

		return null;
	}

  public void e()
  {
    try
    {
      Iterator iterator = this.b.iterator();
      while (iterator.hasNext())
      {
        MarkerOverlay overlay = (MarkerOverlay)iterator.next();
        if (overlay != null)
          overlay.n();
      }
      c();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      Log.d("amapApi", "MapOverlayImageView clear erro" + ex.getMessage());
    }
  }

  public boolean b(MotionEvent event)
  {
    int i = this.b.size() - 1;
    boolean hit = false;
    while (i >= 0)
    {
      MarkerOverlay overlay = (MarkerOverlay)this.b.get(i);
      Rect rect = overlay.b();
      // On a hit the anchor and d change to this overlay. With no hit both keep their old values
      // and false is returned.
      hit = a(rect, (int)event.getX(), (int)event.getY());
      if (hit)
      {
        this.c = new IPoint(rect.left + overlay.q() / 2, rect.top);
        this.d = overlay;
        return hit;
      }
      i -= 1;
    }
    return hit;
  }

  public boolean a(Rect rect, int x, int y)
  {
    return rect.contains(x, y);
  }
}
