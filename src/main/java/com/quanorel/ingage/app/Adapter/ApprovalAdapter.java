/*
 * Adapts a paged list of approval records into rows that show the applicant's picture, the record
 * name, a formatted date and an approver line, whose text depends on a view mode that subclasses
 * supply through getViewMode. createItemView inflates each row once and stores an
 * ApprovalViewHolder as the view tag. bindItemView then takes that holder back, casts the element
 * to JsonApproval and passes it to bindItem together with the current mode. Tapping a row opens
 * ApprovalDetail with the record as an extra and request code 1, so the adapter's context must be
 * an Activity.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonApproval;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.approval.ApprovalDetail;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

/**
 * Subclasses only pick the view mode; all binding happens here, so the page layout must contain
 * the icon, name, user_name, status and date views that the holder looks up.
 */
public abstract class ApprovalAdapter extends ListStateAdapter<JsonElement> {
	/**
	 * Supplies the credential attached to each applicant image request, so it must be non-null
	 * whenever a record with an applicant icon is bound.
	 */
	private User currentUser;

	public ApprovalAdapter(Context context, int pageLayoutId, ArrayList items, User currentUser) {
		super(context, pageLayoutId, items);
		this.currentUser = currentUser;
	}

	@Override
	protected View createItemView(int pos, JsonElement data, ViewGroup parent, boolean isLast) {
		View convertView = inflateLayout(parent);
		// The holder is made once per inflated view and reused through the tag, which is why
		// bindItemView can cast getTag() without a check.
		convertView.setTag(new ApprovalViewHolder(convertView));
		return convertView;
	}

	@Override
	protected void bindItemView(int pos, JsonElement data, View convertView, boolean isLast) {
		ApprovalViewHolder holder = (ApprovalViewHolder) convertView.getTag();
		// The cast assumes every element in this list is a JsonApproval; the holder keeps it so
		// that a click opens the record last bound to this row.
		holder.approval = (JsonApproval) data;
		bindItem(holder, getViewMode());
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_approval);
	}

	public class ApprovalViewHolder implements View.OnClickListener {

		public ImageView iconView;
		public TextView nameView;
		public TextView statusView;
		public TextView approverView;
		public TextView dateView;
		public JsonApproval approval;

		/**
		 * The whole row is the click target, so onClick normally receives the row view itself and
		 * falls to the default branch.
		 */
		ApprovalViewHolder(View convertView) {
			iconView = (ImageView) convertView.findViewById(R.id.icon);
			nameView = (TextView) convertView.findViewById(R.id.name);
			approverView = (TextView) convertView.findViewById(R.id.user_name);
			statusView = (TextView) convertView.findViewById(R.id.status);
			dateView = (TextView) convertView.findViewById(R.id.date);
			convertView.setOnClickListener(this);
		}

		@Override
		public void onClick(View arg0) {
            NBSEventTrace.onClickEvent(arg0);
            switch (arg0.getId()) {
			case R.id.approver:

				break;
			default:
				Intent intent = new Intent(context, ApprovalDetail.class);
				// The record travels as an intent extra, and the cast on the next step requires
				// the adapter's context to be an Activity, or it throws ClassCastException.
				intent.putExtra("approval", approval);
				((Activity) context).startActivityForResult(intent, 1);
				break;
			}

		}

	}

	public void bindItem(ApprovalViewHolder holder, int type) {

		// Recycled rows can still carry an earlier applicant's image request and picture, so both
		// are reset to the default face first.
		holder.iconView.setTag(null);
		holder.iconView.setImageResource(R.drawable.default_face);

		// With no applicant the default face stays; an empty icon string resets it again;
		// otherwise bindImageTag loads the icon with the current user's credential.
		if (holder.approval.applicant != null)
			if (TextUtils.isEmpty(holder.approval.applicant.icon) || holder.iconView == null) {

				holder.iconView.setTag(null);
				holder.iconView.setImageResource(R.drawable.default_face);
			} else {
				bindImageTag(holder.iconView, new ImageRequest(0, holder.approval.applicant.icon, currentUser.getCredential()));

			}

		// These are the default texts; the mode branches below may overwrite the approver line.
		holder.approverView.setText(holder.approval.approver.name);
		// These defaults hold for every mode: the status label gets the reject text but stays
		// hidden, and only mode 1 with status 0 reveals it.
		holder.nameView.setText(holder.approval.name);
		holder.dateView.setText(DateFormatUtils.formatDateTimeLabel(holder.approval.date));
		holder.statusView.setText(LabelUtils.getTemplateString(context, R.string.reject_action));
		holder.statusView.setVisibility(View.GONE);

		holder.approverView.setTextColor(Color.parseColor("#FFb6b6b6"));

		// Modes 0 and 3 replace the approver line by status: 1 gives waiting text plus name, 3
		// passed, 4 cancelled, 2 been plus name plus reject, for example "been X reject" for
		// approver X; any other status keeps the plain approver name.
		if (type == 0 || type == 3) {
			if (holder.approval.status == 1) {
				holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.waitting_for)+ " "+holder.approval.approver.name);
			} else if (holder.approval.status == 3) {

				holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.approval_item_passed));
			} else if (holder.approval.status == 4) {
				holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.been_canceled));
			} else if (holder.approval.status == 2) {
				holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.been)+" "+holder.approval.approver.name + " " + LabelUtils.getTemplateString(context, R.string.reject_action));
			}
			// Only mode 3 forces the icon visible; this method never hides it, so other modes keep
			// whatever visibility the row already had.
			if(type == 3) {
				holder.iconView.setVisibility(View.VISIBLE);
			}
			
		} else if (type == 1) {
			// In mode 1, status -1 or 1 shows the applicant's name in place of the approver's, and
			// status 0 reveals the hidden reject label.
			if (holder.approval.status == -1) {
				holder.approverView.setText(holder.approval.applicant.name);
			} else if (holder.approval.status == 1) {
				holder.approverView.setText(holder.approval.applicant.name);
			} else if (holder.approval.status == 0) {
				holder.statusView.setVisibility(View.VISIBLE);
			}

		} else if (type == 2) {

			// Mode 2 shows the applicant's name whatever the status.
			holder.approverView.setText(holder.approval.applicant.name);
		}
	}

	/**
	 * Read on every bind; bindItem handles the values 0 to 3, and any other value leaves the
	 * default texts unchanged.
	 */
	public abstract int getViewMode();

}
