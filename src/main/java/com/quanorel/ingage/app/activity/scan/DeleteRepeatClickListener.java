/*
 * Removes one matched scan value when its row's delete control is tapped. It drops the value from
 * the shared ScanResult model and removes the row plus a neighbouring separator from the layout.
 * It then recomputes the model's duplicate flag, which SubmitResultClickListener checks before
 * returning results.
 */
package com.quanorel.ingage.app.activity.scan;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;
import java.util.HashMap;

class DeleteRepeatClickListener implements View.OnClickListener {
	final ScanResult result;
	
	DeleteRepeatClickListener(ScanResult result) {
		this.result = result;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		// The tag is a map from type key to the value shown in this row; only its first key is
		// used.
		HashMap<String, String> data = (HashMap<String, String>)v.getTag();
		Object[] types = data.keySet().toArray();
		if (types != null && types.length > 0) {
			ArrayList<String> typeList = (ArrayList<String>) result.scanModel.matchedValues.get(types[0]);
			typeList.remove(data.get(types[0]));
			ViewGroup resultLayout = (ViewGroup)v.getParent().getParent();
			View parent = (View)v.getParent();
			int parentIndex = 0;
			for (int i = 0; i < resultLayout.getChildCount(); ++i) {
				if (parent == resultLayout.getChildAt(i)) {
					parentIndex = i;
					break;
				}
			}
			// The row's index is found before removal. With rows at 0 and 2 and a separator at 1,
			// deleting the row at 2 gives index 2, so child 1 is also removed. Deleting the row at
			// 0 removes the separator that moves to 0.
			resultLayout.removeView(parent);
			// also remove the separator next to the removed row
			if (parentIndex > 1 && resultLayout.getChildCount() > parentIndex - 1) {
				resultLayout.removeViewAt(parentIndex - 1);
			} else if (parentIndex == 0 && resultLayout.getChildCount() > 0) {
				resultLayout.removeViewAt(0);
			}
			if (typeList.size() == 0) {
				((ViewGroup)resultLayout.getParent()).findViewById(R.id.scan_deleted_all).setVisibility(View.VISIBLE);
				resultLayout.setVisibility(View.GONE);
				((ViewGroup)resultLayout.getParent()).setVisibility(View.VISIBLE);
			}
			// Both flags are recomputed from scratch over the types in LABEL_MAP: duplicates if
			// any list holds more than one value, remain if any list holds at least one.
			result.scanModel.hasDuplicates = false;
			types = result.scanModel.matchedValues.keySet().toArray();
			boolean hasRemain = false;
			for (Object type : types) {
				if (ScanModel.LABEL_MAP.containsKey(type)) {
					typeList = (ArrayList<String>) result.scanModel.matchedValues.get(type);
					if (typeList != null && typeList.size() > 1) {
						result.scanModel.hasDuplicates = true;
					}
					if (typeList != null && typeList.size() > 0) {
						hasRemain = true;
					}
				}
			}
			if (!hasRemain) {
				result.matchedLayout.setVisibility(View.GONE);
			}
			result.scanModel.logValues();
		}
	}
}
