/*
 * Shows an edit/delete popup below the detail screen's button view. Tapping an entry runs the
 * listener supplied for it at construction.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;

import java.util.ArrayList;

class PopupMenuListener implements View.OnClickListener {
	
	final View.OnClickListener editListener;
	final View.OnClickListener deleteListener;

	final WorkReportDetail detail;

	PopupMenuListener(WorkReportDetail detail,
			View.OnClickListener editListener,
			View.OnClickListener deleteListener) {
		this.detail = detail;

		this.editListener = editListener;
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(View v) {
		// 弹出弹窗显示编辑、删除
		NBSEventTrace.onClickEvent(v);
		// The two lists are parallel: the label at each index belongs to the listener at the same
		// index. Any new entry must be added to both lists in the same order.
		ArrayList<View.OnClickListener> menuItemListeners = new ArrayList<View.OnClickListener>();
		ArrayList<String> menuValue = new ArrayList<String>();
		menuItemListeners.add(editListener);
		menuValue.add(LabelUtils.getLabelFromApp(R.string.edit));
		menuItemListeners.add(deleteListener);
		menuValue.add(LabelUtils.getLabelFromApp(R.string.delete));
		// The popup is anchored at the view with id button in the detail layout. The dp_70
		// dimension is converted to pixels before it is passed.
		ItemPopupWindow.showItemsBelow(detail, menuValue, menuItemListeners,
				detail.findViewById(R.id.button), null, detail.getResources()
						.getDimensionPixelSize(R.dimen.dp_70), true);
	}
}
