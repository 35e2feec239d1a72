/*
 * Handles the form definition returned for creating an opportunity. It stores the JsonItems on the
 * OpportunityCreate activity, may bind the type picker, marks the items for customize editing when
 * customizeFrom is 511, and then either finishes the activity on a failed result or hands the
 * items to onItemsLoaded and shows the general container. A handled error also finishes the
 * activity.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class OpportunityCreateCallback extends ResultHandler {
	final OpportunityCreate opportunityCreate;

	OpportunityCreateCallback(OpportunityCreate opportunityCreate, Context context) {
		super(context);
		this.opportunityCreate = opportunityCreate;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// Stored on the activity before any check, so bindTypeLayout and onItemsLoaded read it
		// from there.
		opportunityCreate.items = (JsonItems) result;
		// The type row is bound only when all three hold: the server did not set type_show to 1,
		// the launching intent carries OPPORTUNITY_TYPE, and its show_type extra is true (default
		// false).
		if (opportunityCreate.items.type_show != 1 && opportunityCreate.getIntent().hasExtra("OPPORTUNITY_TYPE")
				&& opportunityCreate.getIntent().getBooleanExtra("show_type", false)) {

			opportunityCreate.typeContainer = (LinearLayout) opportunityCreate.findViewById(R.id.account_type);
			((TextView) opportunityCreate.typeContainer.findViewById(R.id.account_type_title))
					.setText(LabelUtils.getTemplateString(opportunityCreate, R.string.entity_type));
			opportunityCreate.bindTypeLayout(opportunityCreate.typeContainer, opportunityCreate.opportunityType);
		}
		if (opportunityCreate.customizeFrom == 511) {
			opportunityCreate.items.editCustomizeEntry = true;
		}
		// The result is checked before the form is rendered and shown. A failed result
		// finishes the activity without binding.
		if (!opportunityCreate.items.isResultOk()) {
			opportunityCreate.finish();
			return;
		}
		opportunityCreate.onItemsLoaded(opportunityCreate.items);
		opportunityCreate.generalContainer.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onErrorHandled() {
		opportunityCreate.finish();
	}

}
