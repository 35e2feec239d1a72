package com.amap.api.a;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class au$1
  implements View.OnClickListener
{
  final au a;

  au$1(au outer)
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
