/*
 * Keeps a shared map in step with a checkbox: checking it puts "transferCase" with the value "1",
 * and unchecking it removes the key, so the key is present only while the box is checked.
 */
package com.quanorel.ingage.app.util;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import java.util.HashMap;

final class TransferCaseListener implements OnCheckedChangeListener {
  final HashMap map;
  
  TransferCaseListener(HashMap hashmap)
  {
    map = hashmap;
  }

  public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) 
  {
	  if(flag)
	      map.put("transferCase", "1");
	    else
	      map.remove("transferCase");
	  }
}
