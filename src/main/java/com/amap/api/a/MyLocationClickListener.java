/*
 * Click listener for the my-location button. Its only action is to report the click to an
 * event-trace hook.
 */
package com.amap.api.a;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyLocationClickListener
  implements View.OnClickListener
{
  final MyLocationButton button;

  MyLocationClickListener(MyLocationButton outer)
  {
    this.button = outer;
  }

  @Override
  public void onClick(View view)
  {
    NBSEventTrace.onClickEvent(view);
  }
}
