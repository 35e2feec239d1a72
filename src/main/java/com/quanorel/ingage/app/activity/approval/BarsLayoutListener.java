/*
 * Watches a widget's bounds for ApprovalDetail. When the reported bottom lies above the top, it
 * only logs an error under the initBars tag and changes no layout.
 */
package com.quanorel.ingage.app.activity.approval;

import com.quanorel.ingage.app.widget.OnBoundsChangeListener;
import com.quanorel.ingage.core.util.DebugLog;

class BarsLayoutListener implements OnBoundsChangeListener {

  final ApprovalDetail detail;

  BarsLayoutListener(ApprovalDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onBoundsChanged(int l, int t, int r, int b) {
    if (b < t) {
      DebugLog.logError("initBars", "initBars");
    }
  }
}
