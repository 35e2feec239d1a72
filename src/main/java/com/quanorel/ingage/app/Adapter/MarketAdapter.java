/*
 * Lists marketing campaigns as name and status rows through NameValueListAdapter. Positions the
 * adapter reports as not enabled use a second layout. Status names come from statusList, which
 * callers fill. A tap opens the campaign home page for a result.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonMarket;
import com.quanorel.ingage.app.JsonElement.JsonStatusNames;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.market.ObjectMarketHomePage;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class MarketAdapter extends NameValueListAdapter<JsonElementTitle> {
	private String objectId;
	public boolean selectable = false;
	/**
	 * Value-to-name table used by bind. It must be filled before rows bind, or the status text is
	 * never set.
	 */
	public ArrayList<JsonStatusNames> statusList = new ArrayList<>();
	public ManualListView listView;

	public MarketAdapter(Context context, int resourceId, ArrayList items,ManualListView listView) {
		super(context, resourceId, items);
		this.listView = listView;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle item,
			View view, boolean firstBind) {
		// Only enabled rows are bound, and their items must be JsonMarket or the cast fails. Rows
		// from the second layout keep what inflation gave them.
		if (isEnabled(position)) {
			JsonMarket market = (JsonMarket) item;
			MarketHolder holder = (MarketHolder) view.getTag();
			holder.market = market;
			holder.bind(holder.market);
		}
	}

	@Override
	protected View createItemView(int position, JsonElementTitle item,
			ViewGroup parent, boolean lastItem) {
		View view;
		// Uses the same enabled check as bindItemView, so each row's layout matches how it is
		// bound.
		if (isEnabled(position)) {
			view = inflateLayout(parent);
			view.setTag(new MarketHolder(view));
		}else{
			view = inflateSecondLayout(parent);
			view.setTag(new MarketHolder(view));
		}
		return view;
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context,
				R.string.menu_sales_campaigns);
	}

	private class MarketHolder implements View.OnClickListener {
		public TextView objectText, stateText;
		public JsonMarket market;
		View contentView;

		public MarketHolder(View v) {
			objectText = (TextView) v.findViewById(R.id.object_text);
			stateText = (TextView) v.findViewById(R.id.state_text);
			contentView = v.findViewById(R.id.content);
			v.setOnClickListener(this);
		}

		public void bind(JsonMarket market) {
			objectText.setText(market.name);
			// Scans every status. If several share the value, the last one wins, and with no match
			// stateText is left as it was.
			for (int i = 0; i < statusList.size(); i++) {
				if (statusList.get(i).value==market.status) {
					stateText.setText(statusList.get(i).name);
				}
			}

		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The Context must be an Activity. The campaign travels under the "object" extra, and
			// the result comes back with request code 1.
			Intent intent = new Intent(context, ObjectMarketHomePage.class);
			intent.putExtra("title", LabelUtils.getTemplateString(context,
					R.string.object_market_homepage));
			intent.putExtra("object", market);
			((Activity) context).startActivityForResult(intent, 1);

		}
	}
}
