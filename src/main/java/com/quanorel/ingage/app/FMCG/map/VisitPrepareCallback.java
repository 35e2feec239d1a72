/*
 * Handles the response to a visit-prepare request for one terminal and stores the parsed result on
 * the store. On an OK result it rebuilds the store's three parallel lists, holding one title, one
 * colour and one click listener per visit type, and shows them as buttons on the store's dialog.
 * If there are no visit types or no dialog, it shows an alert instead. Errors are ignored.
 */
package com.quanorel.ingage.app.FMCG.map;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class VisitPrepareCallback extends ResultHandler {

	final JsonTerminal terminal;

	final MapCircumStore store;

	VisitPrepareCallback(MapCircumStore store, Context context,
			JsonTerminal terminal) {
		super(context);
		this.store = store;
		this.terminal = terminal;
	}

	@Override
	protected void onSuccess(JsonElement data) {
		store.visitPrepare = (JsonVisitPrepare) data;
		if (store.visitPrepare.isResultOk()) {
			// Every visit-type button gets the same blue colour.
			final int color = Color.parseColor("#FF2898E0");
			// The three lists are matched by index, so they are cleared together before refilling.
			store.titles.clear();
			store.clickListeners.clear();
			store.resIds.clear();

			// The alert path is also taken when visit types exist but the dialog is null.
			if (store.visitPrepare.visitTypes.size() > 0
					&& store.dialog != null) {
				for (JsonVisitType visitType : store.visitPrepare.visitTypes) {
					store.titles.add(visitType.typeName);
					store.clickListeners.add(new VisitTypeClickListener(this,
							visitType));
					store.resIds.add(color);
				}

				store.dialog.setButtons(store.titles, store.resIds,
						store.clickListeners);
				store.dialog.setVisibility(View.VISIBLE);
			} else {
				UiHelper.showAlertDialog(store,
						LabelUtils.getTemplateString(store, R.string.dialog_hint),
						LabelUtils.getTemplateString(store,R.string.fmcg_no_template_alter),
						LabelUtils.getLabelFromApp(R.string.confirm),
						null);
			}
		}
	}

	@Override
	protected void onErrorHandled() {
	}
}
