/*
 * Keeps an ordered list of marker overlays above the map, where list order is draw order. Later
 * entries are drawn over earlier ones, and hit tests scan from the end so the topmost overlay
 * wins. Selecting an overlay by touch, or showing its info window, stores it in selected and sets
 * anchor to the top center of its bounds. Each drawOverlays pass posts a task so the info window
 * can follow the selected overlay. The lists are copy-on-write, so a draw loop can iterate while
 * overlays are added or removed.
 */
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
  MapDelegate map;
  private IPoint anchor;
  private MarkerOverlay selected;
  private final Handler handler = new Handler();
  private CopyOnWriteArrayList<Integer> f = new CopyOnWriteArrayList();
  private CopyOnWriteArrayList<MarkerOverlay> overlays = new CopyOnWriteArrayList();

  public MapOverlayImageView(Context context, AttributeSet attrs, MapDelegate map)
  {
    super(context, attrs);
    this.map = map;
  }

  /**
   * Projects each overlay's position into screenPoint and keeps those inside a rect from (0,0) to
   * the map width and height; a point whose x equals the width falls outside. Each overlay that is
   * kept is wrapped in a new Marker.
   */
  public List<Marker> getVisibleMarkers()
  {
    ArrayList markers = new ArrayList();
    Rect viewRect = new Rect(0, 0, this.map.getMapWidth(), this.map.getMapHeight());
    IPoint screenPoint = new IPoint();
    int i = 0;
    while (i < this.overlays.size())
    {
      LatLng position = this.overlays.get(i).getPosition();
      this.map.toScreenPoint(position.latitude, position.longitude, screenPoint);
      if (contains(viewRect, screenPoint.x, screenPoint.y))
      {
        markers.add(new Marker(this.overlays.get(i)));
        i += 1;
        continue;
      }
      i += 1;
    }
    return markers;
  }

  public MapDelegate getMap()
  {
    return this.map;
  }
  
  /**
   * Returns the first overlay whose id equals id, skipping null entries. Returns null when nothing
   * matches or the list is empty.
   */
  public MarkerOverlay getOverlay(String id) throws RemoteException {
		Iterator iterator = this.overlays.iterator();
		while (iterator.hasNext()) {
			MarkerOverlay overlay = (MarkerOverlay) iterator.next();
			if ((overlay == null) || (!overlay.getId().equals(id)))
				continue;
			return overlay;
		}
		return null;
	}
  protected int getOverlayCount()
  {
    return this.overlays.size();
  }

  /**
   * Each overlay is destroyed before the list is emptied.
   */
  public void clearOverlays()
  {
    if (this.overlays != null)
    {
      Iterator iterator = this.overlays.iterator();
      while (iterator.hasNext())
      {
        MarkerOverlay overlay = (MarkerOverlay)iterator.next();
        overlay.destroy();
      }
      this.overlays.clear();
    }
  }

  /**
   * Removing and then adding moves an overlay that is already present to the end, so adding it
   * again also raises it to the top of draw order. Any info window shown for it is hidden first.
   */
  public void addOverlay(MarkerOverlay overlay)
  {
    hideInfoWindow(overlay);
    this.overlays.remove(overlay);
    this.overlays.add(overlay);
  }

  public boolean removeOverlay(MarkerOverlay overlay)
  {
    hideInfoWindow(overlay);
    return this.overlays.remove(overlay);
  }

  /**
   * The overlay must already be in the list. It swaps places with the last entry, e.g. [A,B,C]
   * with A gives [C,B,A].
   */
  public void bringToTop(MarkerOverlay overlay)
  {
    int i = this.overlays.indexOf(overlay);
    int j = this.overlays.size() - 1;
    this.overlays.set(i, this.overlays.get(j));
    this.overlays.set(j, overlay);
  }

  
  public void showInfoWindow(MarkerOverlay overlay)
  {
    if (this.anchor == null)
      this.anchor = new IPoint();
    Rect rect = overlay.getBounds();
    // The anchor x is left plus half of getWidth(), e.g. left 100 and width 40 give x 120, at the
    // rect's top.
    this.anchor = new IPoint(rect.left + overlay.getWidth() / 2, rect.top);
    this.selected = overlay;
    try
    {
      // The map shows the window for the overlay just stored in selected. A RemoteException is
      // printed and leaves selected set.
      this.map.showInfoWindow(getSelected());
      return;
    }
    catch (RemoteException ex)
    {
      ex.printStackTrace();
    }
  }

  public void hideInfoWindow(MarkerOverlay overlay)
  {
    // selected is cleared only when the map reports this overlay's window as shown, so hiding a
    // different overlay keeps the current selection.
    if (isInfoWindowShown(overlay))
    {
      this.map.hideInfoWindow();
      this.selected = null;
    }
  }

  public boolean isInfoWindowShown(MarkerOverlay overlay)
  {
    return this.map.isInfoWindowShown(overlay);
  }

  public void drawOverlays(Canvas canvas)
  {
    // A zero delay queues an InfoWindowMoveRunnable on the handler, so it runs after this draw
    // pass instead of during it.
    this.handler.postDelayed(new InfoWindowMoveRunnable(this), 0L);
    Iterator iterator = this.overlays.iterator();
    while (iterator.hasNext())
    {
      MarkerOverlay overlay = (MarkerOverlay)iterator.next();
      overlay.draw(canvas, this.map);
    }
  }

  /**
   * Matches by id, not by reference. The matching overlay gets a fresh anchor, and the map moves
   * the info window.
   */
  final void moveInfoWindow()
  {
    Iterator iterator = this.overlays.iterator();
    while (iterator.hasNext())
    {
      MarkerOverlay overlay = (MarkerOverlay)iterator.next();
      if ((this.selected != null) && (this.selected.getId().equals(overlay.getId())))
      {
        Rect rect = overlay.getBounds();
        this.anchor = new IPoint(rect.left + overlay.getWidth() / 2, rect.top);
        this.map.moveInfoWindow();
      }
    }
  }

  public MarkerOverlay getSelected()
  {
    return this.selected;
  }
  
  public MarkerOverlay findOverlay(MotionEvent event) {
		MarkerOverlay overlay = null;

		// Scans from last to first so the topmost overlay is returned.
		for (int i = this.overlays.size() - 1; i >= 0; i--) {
			overlay = this.overlays.get(i);

			// The touch y is moved up 60 pixels before the test, unlike in selectOverlay(MotionEvent).
			if (!contains(overlay.getBounds(), (int) event.getX(), (int) event.getY() - 60))
				continue;

			return overlay;
		}

		return null;
	}

  /**
   * Errors while destroying are printed and logged instead of thrown.
   */
  public void destroyOverlays()
  {
    try
    {
      Iterator iterator = this.overlays.iterator();
      while (iterator.hasNext())
      {
        MarkerOverlay overlay = (MarkerOverlay)iterator.next();
        if (overlay != null)
          overlay.destroy();
      }
      clearOverlays();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      Log.d("amapApi", "MapOverlayImageView clear erro" + ex.getMessage());
    }
  }

  public boolean selectOverlay(MotionEvent event)
  {
    // Uses the same top-down scan as findOverlay, but with the raw touch coordinates.
    int i = this.overlays.size() - 1;
    boolean hit = false;
    while (i >= 0)
    {
      MarkerOverlay overlay = this.overlays.get(i);
      Rect rect = overlay.getBounds();
      // On a hit the anchor and selected change to this overlay. With no hit both keep their old
      // values and false is returned.
      hit = contains(rect, (int)event.getX(), (int)event.getY());
      if (hit)
      {
        this.anchor = new IPoint(rect.left + overlay.getWidth() / 2, rect.top);
        this.selected = overlay;
        return hit;
      }
      i -= 1;
    }
    return hit;
  }

  /**
   * Rect.contains includes the left and top edges but not the right and bottom edges, and is false
   * for an empty rect.
   */
  public boolean contains(Rect rect, int x, int y)
  {
    return rect.contains(x, y);
  }
}
