/*
 * Reports each touch to NBSEventTrace and returns true, which marks every touch event as consumed,
 * so the touched view's own touch handling never runs.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TouchConsumeListener
  implements View.OnTouchListener
{
  final ColleagueListAdapter.SelectHolder holder;

  TouchConsumeListener(ColleagueListAdapter.SelectHolder paramSelectHolder)
  {
    holder = paramSelectHolder;
  }
  
  public boolean onTouch(View view, MotionEvent event)
  {
      NBSEventTrace.onTouchEvent(view, event);
    return true;
  }
}
