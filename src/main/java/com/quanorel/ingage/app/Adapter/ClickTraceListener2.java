/*
 * Click listener that only reports the clicked view to NBSEventTrace and does nothing else.
 */
package com.quanorel.ingage.app.Adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * <p>
 * 点击事件，做hook处理，透传点击事件
 */

public class ClickTraceListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
	}
}
