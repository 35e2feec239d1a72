/*
 * Lists nearby terminals, each row showing its position and name, address, distance and a visit
 * action, in one of two modes chosen at construction. The mode decides both which holder
 * createItemView attaches as the row's tag and which cast bindItemView applies, so the two stay in
 * step. The plain holder wires the row to TerminalClickListener and the action area to
 * VisitClickListener, picking the icon and label by visit record type. The near-account holder
 * reuses that binding, then swaps in quick sign-in and the two account listeners. Listeners reach
 * the adapter's context through each holder's owner field.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;

import java.util.ArrayList;

public class NearbyTerminalAdapter extends ListStateAdapter<JsonTerminal> {

	/**
	 * Mode value that selects near-account rows; any other value, including the default -1, gives
	 * plain terminal rows.
	 */
	public static int NEAR_ACCOUNT_MODE = 11;

	int mode = -1;

	/**
	 * Points to the same list object handed to the base constructor, so a change made through
	 * either reference shows in the other.
	 */
	ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>();

	public NearbyTerminalAdapter(Context context, int resource, ArrayList items) {
		super(context, resource, items);
		terminals = items;
	}

	public NearbyTerminalAdapter(Context context, int resource,
			ArrayList items, int mode) {
		super(context, resource, items);
		terminals = items;
		this.mode = mode;
	}

	@Override
	protected void bindItemView(int index, JsonTerminal daily, View convertView,
			boolean isLoading) {
		if (mode == NEAR_ACCOUNT_MODE) {
			NearAccountHolder holder = (NearAccountHolder) convertView.getTag();
			holder.bind(daily, index);
		} else {
			TerminalHolder holder = (TerminalHolder) convertView.getTag();
			holder.bind(daily, index);
		}
	}

	@Override
	protected View createItemView(int index, JsonTerminal daily,
			ViewGroup parent, boolean isLoading) {
		View convertView = inflateLayout(parent);
		// The holder type here must match the cast in bindItemView; both decisions read mode,
		// which the constructor sets.
		Object holder = mode == NEAR_ACCOUNT_MODE ? new NearAccountHolder(
				convertView) : new TerminalHolder(convertView);
		convertView.setTag(holder);
		return convertView;
	}

	protected class TerminalHolder {
		// the adapter this holder belongs to, used by the click listeners
		final NearbyTerminalAdapter owner = NearbyTerminalAdapter.this;
		View itemView;
		TextView nameView;
		TextView addressView;
		TextView distanceView;
		RelativeLayout bottomLayout;
		LinearLayout goToResultLayout;
		TextView visitText;
		ImageView visitImage;

		public TerminalHolder(View itemView) {
			this.itemView = itemView;
			nameView = (TextView) this.itemView
					.findViewById(R.id.map_item_name);
			addressView = (TextView) this.itemView
					.findViewById(R.id.map_item_address);
			distanceView = (TextView) this.itemView
					.findViewById(R.id.map_item_distance);
			bottomLayout = (RelativeLayout) this.itemView
					.findViewById(R.id.bottom_layout);
			goToResultLayout = (LinearLayout) this.itemView
					.findViewById(R.id.go_to_result);
			visitText = (TextView) this.itemView.findViewById(R.id.visit);
			visitImage = (ImageView) this.itemView
					.findViewById(R.id.visit_image);
		}

		public void bind(JsonTerminal item, int index) {
			bottomLayout.setVisibility(View.VISIBLE);
			// Rows are numbered from one: index 2 and name Depot give "3.Depot", because index + 1
			// is added as numbers before the string is joined.
			nameView.setText(index + 1 + "." + item.name);
			addressView.setText(TextUtils.isEmpty(item.address) ? "" : item.address);
			// Distance is the terminal's rank value followed by the meter label.
			distanceView.setText(String.valueOf(item.rank)
					+ LabelUtils.getLabelFromApp(R.string.meter));
			// New listeners are made on every bind so that a reused row acts on the terminal it
			// currently shows.
			itemView.setOnClickListener(new TerminalClickListener(this, item));
			// Type 0 and type 2 use the continue icon with different labels, while types 1 and 3
			// use the see-result icon; VisitClickListener branches on the same types.
			if (item.visitRecordType == JsonVisitRecord.TYPE_0) {
				visitImage.setImageResource(R.drawable.continue_visit);
				visitText.setText(LabelUtils
						.getLabelFromApp(R.string.patrol));
			} else if (item.visitRecordType == JsonVisitRecord.TYPE_1
					|| item.visitRecordType == JsonVisitRecord.TYPE_3) {
				visitImage.setImageResource(R.drawable.see_the_result);
				visitText.setText(LabelUtils
						.getLabelFromApp(R.string.fmcg_see_result));
			} else if (item.visitRecordType == JsonVisitRecord.TYPE_2) {
				visitImage.setImageResource(R.drawable.continue_visit);
				visitText.setText(LabelUtils
						.getLabelFromApp(R.string.go_on_patrol));
			}
			goToResultLayout.setOnClickListener(new VisitClickListener(this,
					item));
		}
	}

	protected class NearAccountHolder extends TerminalHolder {

		public NearAccountHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bind(JsonTerminal item, int index) {
			// The parent binds first and this method then overwrites the icon, the label and both
			// listeners; if the parent ran after these lines, its values would replace them.
			super.bind(item, index);
			visitImage.setImageResource(R.drawable.sign_in);
			visitText.setText(LabelUtils
					.getLabelFromApp(R.string.quick_sign_in));
			itemView.setOnClickListener(new AccountClickListener(this, item));
			goToResultLayout.setOnClickListener(new NearAccountClickListener(
					this, item));
		}
	}

	@Override
	public String getListName() {
		return (mode == NEAR_ACCOUNT_MODE) ? LabelUtils
				.getLabelFromApp(R.string.near_account) : LabelUtils
				.getLabelFromApp(R.string.storeLocales);
	}
}
