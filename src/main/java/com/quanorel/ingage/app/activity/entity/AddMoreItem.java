/*
 * Shows a checklist of extra fields that can still be added. The fields come from the intent's
 * "options" list, and the per-row flags come from its "selected" boolean array. Some item types
 * and property names are removed before display; if none remain, a toast is shown and the screen
 * closes. Tapping a row flips the shared selected flag for that row's position and redraws its
 * check image, and the confirm button hands control to SelectionResultListener.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;

import java.util.ArrayList;

/**
 * 更多字段列表
 * 
 */
public class AddMoreItem extends BaseActivity {

	OptionAdapter adapter;
	ArrayList<JsonItem> options;
	boolean[] selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_add_more);
		// The flags are read by row position in the filtered list, so the array needs at least as
		// many entries as remain after filtering.
		selected = getIntent().getBooleanArrayExtra("selected");

		options = getIntent().getParcelableArrayListExtra("options");

		// Removing at i and then decrementing i makes the loop check the same index again, which
		// now holds the next element; without it that element would be skipped. For example,
		// removing index 2 of 5 shifts the old index 3 into index 2, and i-- makes the loop visit
		// 2 again.
		for (int i = 0; i < options.size(); i++) {

			if (options.get(i).getItemTypeEntry() == EntityHelper.TYPE_NINE.shortValue()
					|| options.get(i).getItemTypeEntry() == EntityHelper.TYPE_MINUS_NINETY_NINE.shortValue() || options.get(i).getEntryPropertyName().equals("opportunity.reason")
					|| options.get(i).getEntryPropertyName().equals("lead.campaignId")) {
				options.remove(i);
				i--;
			}else if("city".equals(options.get(i).getEntryPropertyNameOnly())
					||"region".equals(options.get(i).getEntryPropertyNameOnly())
					||"street".equals(options.get(i).getEntryPropertyNameOnly())
					||"longitude".equals(options.get(i).getEntryPropertyNameOnly())
					||"latitude".equals(options.get(i).getEntryPropertyNameOnly())){
				options.remove(i);
				i--;
			}
		}

		// When nothing is left to offer, a short toast is shown and the screen closes instead of
		// showing an empty list.
		if (options.isEmpty()) {
			LabelUtils.makeResToast(this, R.string.item_no_more, Toast.LENGTH_SHORT).show();
			finish();
		} else {
			adapter = new OptionAdapter(this, R.layout.list_add_more_inner, options);
			adapter.setState(2);
			((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
			((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.item_add_more));

			TextView confirm = (TextView) findViewById(R.id.confirm);
			confirm.setVisibility(View.VISIBLE);
			confirm.setOnClickListener(new SelectionResultListener(this));
			findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		}
	}

	class OptionAdapter extends ListStateAdapter<JsonItem> {

		public OptionAdapter(Context context, int resource, ArrayList<JsonItem> items) {
			super(context, resource, items);
		}

		@Override
		protected View createItemView(int position, JsonItem item, ViewGroup parent, boolean convert) {
			View view = this.inflateLayout(parent);
			// The holder is kept as the view's tag, so bindItemView reaches the row's widgets
			// without looking them up again.
			view.setTag(new ItemViewHolder(view));
			return view;
		}

		@Override
		protected void bindItemView(int position, JsonItem item, View view, boolean convert) {
			ItemViewHolder holder = (ItemViewHolder) view.getTag();
			holder.nameView.setText(item.getItemName());
			holder.checkView.setImageResource(selected[position] ? R.drawable.login_agree : R.drawable.send_sms_blank);
			holder.item = item;
			// Storing the row position on the item is what lets the holder's click handler find
			// the right flag in selected.
			holder.item.position = position;
		}

		@Override
		public String getListName() {
			return LabelUtils.getTemplateString(AddMoreItem.this, R.string.item_add_more);
		}

		class ItemViewHolder implements OnClickListener {

			TextView nameView;
			ImageView checkView;
			JsonItem item;

			public ItemViewHolder(View view) {
				nameView = (TextView) view.findViewById(R.id.name);
				checkView = (ImageView) view.findViewById(R.id.add_button);
				view.setOnClickListener(this);
			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Toggles the shared flag and updates this row's image directly, so the change
				// shows without rebinding the list.
				selected[item.position] = !selected[item.position];
				checkView.setImageResource(selected[item.position] ? R.drawable.login_agree : R.drawable.send_sms_blank);
			}

		}
	}
}
