package com.quanorel.ingage.app.activity.others;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.sales_leads.LeadsCreate;

class BizReaderScanListener implements OnClickListener {
   final BizReader reader;

   BizReaderScanListener(final BizReader activity) {
      reader = activity;
   }

   @Override
   public void onClick(final View v) {
      NBSEventTrace.onClickEvent(v);
      // When userScanKey is null or empty, the click does nothing, so the scan screen never opens
      // without a license.
      if (TextUtils.isEmpty(reader.userScanKey)) {
      } else {
         // The intent is stored in the reader's launchIntent field, not in a local. The result
         // comes back to the reader under request code 44.
         reader.launchIntent = new Intent(reader, LeadsCreate.class);
         reader.launchIntent.putExtra("should_scan", true);
         reader.launchIntent.putExtra("license", reader.userScanKey);
         reader.launchIntent.putExtra("action", reader.initialized);
         reader.launchIntent.putExtra("createType", "1");
         reader.startActivityForResult(reader.launchIntent, 44);
      }
   }
}
