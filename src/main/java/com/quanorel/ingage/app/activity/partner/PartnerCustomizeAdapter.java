/*
 * Lists JsonCustomize records by name and opens a partner screen for the one tapped.
 * createItemView inflates a row and attaches a CustomizeViewHolder as both its tag and its click
 * listener. bindItemView reads that tag back and points the holder at the row's current record. A
 * click passes the record, label and objectId to ObjectMain.startPartnerObject, with PartnerMain
 * as the target screen.
 */
package com.quanorel.ingage.app.activity.partner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class PartnerCustomizeAdapter extends NameValueListAdapter<JsonElementTitle> {

	private String label;
	private String objectId;

	/**
	 * elements must hold only JsonCustomize objects, because each row casts its element to that
	 * type. objectId must be a decimal string within int range, because a click parses it as both
	 * a long and an int.
	 */
	public PartnerCustomizeAdapter(Context context, int resource,
			ArrayList elements, String label, String objectId) {
		super(context, resource, elements);
		this.label = label;
		this.objectId = objectId;
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle element,
			View rowView, boolean first) {
		CustomizeViewHolder customizeViewHolder = (CustomizeViewHolder) rowView
				.getTag();
		customizeViewHolder.bind((JsonCustomize) element);
	}

	@Override
	protected View createItemView(int position, JsonElementTitle element,
			ViewGroup parent, boolean first) {
		View rowView = inflateLayout(parent);
		CustomizeViewHolder customizeViewHolder = new CustomizeViewHolder(
				rowView, (JsonCustomize) element);
		rowView.setTag(customizeViewHolder);
		return rowView;
	}

	private class CustomizeViewHolder implements View.OnClickListener {
		TextView nameView;
		JsonCustomize info;

		public CustomizeViewHolder(View rowView, JsonCustomize myCustomize) {
			nameView = (TextView) rowView.findViewById(R.id.textView);
			info = myCustomize;
			rowView.setOnClickListener(this);
		}

		/**
		 * Replacing info on each rebind keeps clicks on a reused row pointing at the record it now
		 * shows.
		 */
		public void bind(JsonCustomize myCustomize) {
			info = myCustomize;
			nameView.setText(myCustomize.name);
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			ObjectMain.startPartnerObject(context,
					info, PartnerMain.class,
					Long.parseLong(objectId),
					Integer.parseInt(objectId),
					label);
		}
	}

	String title = "";

	@Override
	public String getListName() {
		// While title keeps its empty default, the list name comes from the customize template,
		// with label put in place of {replace1}.
		if (TextUtils.isEmpty(title)) {
			return LabelUtils.getTemplateString(context, R.string.customize)
					.replace("{replace1}", label);
		} else {
			return title;
		}
	}
}
