/*
 * Binds JsonCompany records to rows of a company result list through a view holder kept in each
 * row's tag. createItemView inflates a row and attaches a new holder, and bindItemView reuses that
 * holder for whatever item the row now shows. For that reason every row passed to bindItemView has
 * to come from createItemView. Tapping a row opens CompanyDetail for the company the holder bound
 * last.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCompany;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class CompanyListAdapter extends NameValueListAdapter<JsonElementTitle> {

	/**
	 * The list is untyped here, but each item must be a JsonCompany, because both createItemView
	 * and bindItemView cast to it.
	 */
	public CompanyListAdapter(Context context, int layoutId, ArrayList items) {
		super(context, layoutId, items);
    }

	@Override
	protected void bindItemView(int position, JsonElementTitle bean, View convertView, boolean isSelected) {

		// The holder was stored as the tag in createItemView, so a recycled row already has one.
		CompanyViewHolder holder = (CompanyViewHolder) convertView.getTag();
		holder.bind((JsonCompany) bean);
	}

	private class CompanyViewHolder implements View.OnClickListener {

		TextView nameView;
		TextView fundView;
		TextView countView;
		LinearLayout crmIcon;
		Button listedButton;

		/**
		 * Replaced on every bind, so a recycled row's click opens the company it currently shows
		 * rather than the one it was created for.
		 */
		JsonCompany company;

		public CompanyViewHolder(View itemView, JsonCompany bean) {
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			fundView = (TextView) itemView.findViewById(R.id.tv_fund);
			countView = (TextView) itemView.findViewById(R.id.tv_count);
			crmIcon = (LinearLayout) itemView.findViewById(R.id.ll_crm_icon);
			listedButton = (Button) itemView.findViewById(R.id.btn_listed);

			company = bean;
			// The holder listens on the whole row, which makes the entire row the tap target.
			itemView.setOnClickListener(this);
		}

		public void bind(JsonCompany company) {
			this.company = company;

			nameView.setText(company.name);
			// TextUtils.isEmpty treats null and "" alike, so either one shows the shared "not
			// available" text instead of a blank.
			if (!TextUtils.isEmpty(company.fund)) {
				fundView.setText(company.fund);
			} else {
				fundView.setText(context.getString(R.string.not_available));
			}
			if (!TextUtils.isEmpty(company.count)) {
				countView.setText(company.count);
			} else {
				countView.setText(context.getString(R.string.not_available));
			}
			// Only a flag value of 1 shows the icon or the listed button; any other value uses
			// GONE, so the view takes no space in the row.
			if (company.isAccountedFlg == 1) {
				crmIcon.setVisibility(View.VISIBLE);
			} else {
				crmIcon.setVisibility(View.GONE);
			}
			if (company.listed == 1) {
				listedButton.setVisibility(View.VISIBLE);
			} else {
				listedButton.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The numeric company id becomes a string for the detail screen; the constant 920 is
			// passed to CompanyDetail.start as it stands.
			CompanyDetail.start(context, company.company_id+"", CompanyDetail.class, 920);
		}
	}

	@Override
	protected View createItemView(int position, JsonElementTitle bean, ViewGroup parent, boolean isSelected) {
		View itemView = inflateLayout(parent);
		itemView.setTag(new CompanyViewHolder(itemView, (JsonCompany) bean));
		return itemView;
	}

	@Override
	public String getListName() {
	    return "";
    }
}
