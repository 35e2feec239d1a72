/*
 * Confirms a relation picker dialog. It dismisses the dialog, collects the checked boxes into a
 * JSON array string stored in the shared params map, attaches that map to the clicked view as its
 * tag, and hands the view to the optional wrapped listener.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonIdName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RelationCustomerClickListener implements OnClickListener {
  RelationCustomerClickListener(Dialog dialog1, ArrayList arraylist, HashMap hashmap, OnClickListener onclicklistener)
  {
    dialog = dialog1;
    checkBoxes = arraylist;
    params = hashmap;
    listener = onclicklistener;
  }

  public void onClick(View view)
  {
	  NBSEventTrace.onClickEvent(view);
    dialog.dismiss();
    JSONArray jsonarray = new JSONArray();
    CheckBox checkbox;
    JsonIdName jsonidname;
    for(Iterator iterator = checkBoxes.iterator(); iterator.hasNext();)
    {
      checkbox = (CheckBox)iterator.next();
      if(!checkbox.isChecked())
        continue;
      // Each checked box's tag must be a JsonIdName, or this cast throws.
      jsonidname = (JsonIdName)checkbox.getTag();

      JSONObject jsonobject = new JSONObject();
      try
      {
        // Each element looks like {"relBusinessId": id, "itemId": item}. When no box is checked,
        // the stored string is "[]".
        jsonobject.put("relBusinessId", jsonidname.id);
        jsonobject.put("itemId", jsonidname.item);
      }
      catch(JSONException e)
      {
        // On a JSONException the object is still appended, holding whichever keys were already
        // put.
        e.printStackTrace();
      }
      jsonarray.put(jsonobject);
    }

    params.put("relationCustomer", jsonarray.toString());
    // The wrapped listener reads the result through view.getTag(), which is why it receives the
    // real view here.
    view.setTag(params);
    if(listener != null)
      listener.onClick(view);
  }

  final Dialog dialog;
  final ArrayList checkBoxes;
  final HashMap params;
  final OnClickListener listener;
}
