/*
 * Dismisses the dialog and gathers the checked boxes, each tagged with a JsonIdName, into a JSON
 * array of relBusinessId and itemId pairs. The array's text is stored under relationCustomer in
 * the shared params map, which is set as the clicked view's tag. The optional listener then gets
 * that same view.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TerminalRelationCustomerClickListener implements OnClickListener {
	final Dialog dialog;
	final ArrayList checkBoxes;
	final HashMap params;
	final OnClickListener listener;
	
	TerminalRelationCustomerClickListener(Dialog dialog, ArrayList checkBoxes, HashMap params,
			OnClickListener listener) {
		this.dialog = dialog;
		this.checkBoxes = checkBoxes;
		this.params = params;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		JSONArray array = new JSONArray();
		// A checked box whose tag is not a JsonIdName fails the cast, and no array is built for an
		// empty list beyond [].
		for (CheckBox check : (ArrayList<CheckBox>) checkBoxes) {
			if (check.isChecked()) {
				JsonIdName item = (JsonIdName) check.getTag();
				JSONObject object = new JSONObject();
				try {
					object.put("relBusinessId", item.id);
					object.put("itemId", item.item);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(object);
			}
		}
		params.put("relationCustomer", array.toString());
		v.setTag(params);
		if (null != listener) {
			listener.onClick(v);
		}
	}
}
