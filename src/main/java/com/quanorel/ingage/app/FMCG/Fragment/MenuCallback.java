/*
 * Handles the menu response: an OK result refills menuItems, recomputes menuEnabled and rebuilds
 * the tiles, while an error or a not-OK result shows the error view in place of loading.
 */
package com.quanorel.ingage.app.FMCG.Fragment;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.JsonElement.JsonMenuObject;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MenuCallback extends com.quanorel.ingage.core.activity.task.ResultHandler {
	final FmcgWorkFragment t;
	MenuCallback(FmcgWorkFragment t, Context c) {
		super(c);
		this.t = t;
	}

	@Override
	protected void onErrorHandled() {
		t.errorView.setVisibility(View.VISIBLE);
		t.loadingView.setVisibility(View.GONE);

	}

	@Override
	protected void onSuccess(JsonElement json) {
		t.menuObject = (JsonMenuObject) json;
		if (t.menuObject.isResultOk()) {
			t.menuItems.clear();
			t.menuItems.addAll(t.menuObject.items);
			// Must run before loadWorkSettings, which filters the tiles by the flags set here.
			t.updateMenuEnabled();
			t.loadWorkSettings();
			t.loadingView.setVisibility(View.GONE);
			t.errorView.setVisibility(View.GONE);
		} else {
			t.errorView.setVisibility(View.VISIBLE);
			t.loadingView.setVisibility(View.GONE);
		}
	}
}
