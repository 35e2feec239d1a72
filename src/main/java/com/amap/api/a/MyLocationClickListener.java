package com.amap.api.a;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyLocationClickListener
  implements View.OnClickListener
{
  final MyLocationButton a;

  MyLocationClickListener(MyLocationButton outer)
  {
    this.a = outer;
  }

  @Override
  public void onClick(View view)
  {
    // Only forwards the click to the trace agent, and the click does nothing else.
    NBSEventTrace.onClickEvent(view);
  }
}
