/*
 * Renders approval records for a list whose behaviour is switched by listType, which callers set
 * through setListType, instead of by a subclass. bindItem works in three steps. It first sets the
 * picture and dividers by list type. It then fills default texts and a red reject badge. Finally
 * it overwrites parts of these for the approvals list, the applications list or, for any other
 * value, numeric modes 0 to 3. Rows are inflated once with an ApprovalListViewHolder kept in the
 * tag, and tapping a row opens ApprovalDetail for the bound record with request code 1.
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
import com.quanorel.ingage.app.activity.approval.ApprovalListNew;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;

public class ApprovalListAdapter extends ListStateAdapter<JsonElement> {
	private User currentUser;

	/**
	 * Read on every bind, so a change shows only when rows are bound again; it is 0 until set,
	 * which falls into the numeric-mode branch unless a list constant equals 0.
	 */
	private long listType;

	public long getListType() {
		return listType;
	}

	public void setListType(long listType) {
		this.listType = listType;
	}

	public ApprovalListAdapter(Context context, int pageLayoutId, ArrayList items, User currentUser) {
		super(context, pageLayoutId, items);
		this.currentUser = currentUser;
	}

	@Override
	protected View createItemView(int pos, JsonElement data, ViewGroup parent, boolean isLast) {
		View convertView = inflateLayout(parent);
		// One holder per inflated view, reused through the tag so that bindItemView can cast
		// getTag() directly.
		convertView.setTag(new ApprovalListViewHolder(convertView));
		return convertView;
	}

	@Override
	protected void bindItemView(int pos, JsonElement data, View convertView, boolean isLast) {
		// Every element is assumed to be a JsonApproval; keeping it in the holder lets a click
		// open the record last bound to the row.
		ApprovalListViewHolder holder = (ApprovalListViewHolder) convertView.getTag();
		holder.approval = (JsonApproval) data;
		bindItem(holder);
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_approval);
	}

	public class ApprovalListViewHolder implements View.OnClickListener {

		public ImageView iconView;
		public TextView nameView;
		public TextView statusView;
		public TextView approverView;
		public TextView dateView;
		public JsonApproval approval;
		public ImageView shortLineView;
		public ImageView longLineView;

		/**
		 * The layout must hold both divider images as well as the text views, because bindItem
		 * toggles between bottom_line_short and bottom_line_long on every bind.
		 */
		ApprovalListViewHolder(View convertView) {
			iconView = (ImageView) convertView.findViewById(R.id.icon);
			nameView = (TextView) convertView.findViewById(R.id.name);
			approverView = (TextView) convertView.findViewById(R.id.user_name);
			statusView = (TextView) convertView.findViewById(R.id.status);
			dateView = (TextView) convertView.findViewById(R.id.date);
			shortLineView = (ImageView) convertView.findViewById(R.id.bottom_line_short);
			longLineView = (ImageView) convertView.findViewById(R.id.bottom_line_long);
			convertView.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View arg0) {
            NBSEventTrace.onClickEvent(arg0);
            switch (arg0.getId()) {
			case R.id.approver:
				
				break;
			default:
				// The record is passed as an extra, and the following cast requires the adapter's
				// context to be an Activity.
				Intent intent = new Intent(context, ApprovalDetail.class);
				intent.putExtra("approval", approval);
				((Activity) context).startActivityForResult(intent, 1);
				break;
			}

		}

	}

	public void bindItem(ApprovalListViewHolder holder) {

		// A recycled row may still show an earlier applicant's picture or image request, so both
		// are cleared before binding.
		holder.iconView.setTag(null);
		holder.iconView.setImageResource(R.drawable.default_face);
		
		// The applications list hides the applicant picture and uses the long divider; every other
		// list type shows the picture with the short divider.
		if(listType == ApprovalListNew.TYPE_APPLICATIONS){
			holder.iconView.setVisibility(View.GONE);
			holder.shortLineView.setVisibility(View.GONE);
			holder.longLineView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.shortLineView.setVisibility(View.VISIBLE);
			holder.longLineView.setVisibility(View.GONE);
		}

		// With no applicant the default face stays; an empty icon resets it; otherwise the icon
		// loads with the current user's credential.
		if (holder.approval.applicant != null)
			if (TextUtils.isEmpty(holder.approval.applicant.icon) || holder.iconView == null) {

				holder.iconView.setTag(null);
				holder.iconView.setImageResource(R.drawable.default_face);
			} else {
				bindImageTag(holder.iconView, new ImageRequest(0, holder.approval.applicant.icon, currentUser.getCredential()));

			}

		// Defaults for every row: approver name, record name, formatted date, and a badge with the
		// reject text. The branches below change only parts of this, so anything they leave alone
		// keeps these values.
		holder.approverView.setText(holder.approval.approver.name);
		holder.nameView.setText(holder.approval.name);
		holder.dateView.setText(DateFormatUtils.formatDateTimeLabel(holder.approval.date));
		holder.statusView.setText(LabelUtils.getTemplateString(context, R.string.reject_action));
		holder.statusView.setVisibility(View.VISIBLE);

		// From here the approver line is hidden and the badge uses the red background and colour;
		// the applications branch shows the line only for status 1 and 2, and the numeric modes
		// always show it.
		holder.approverView.setVisibility(View.GONE);
		holder.approverView.setTextColor(Color.parseColor("#FFb6b6b6"));
		holder.statusView.setBackgroundResource(R.drawable.order_status_red_background);
		holder.statusView.setTextColor(Color.parseColor("#FFFF6E6E"));

		// In the approvals list the badge starts invisible, and only status -1 makes it visible
		// with the wait-for-approval text. Status 1 changes the badge colour while the badge stays
		// invisible, and the approver line stays hidden for every status.
		if(listType == ApprovalListNew.TYPE_APPROVALS) {
			//待审批
			holder.statusView.setVisibility(View.INVISIBLE);
			
			if (holder.approval.status == -1) {
				//待审批
				holder.statusView.setText(LabelUtils.getTemplateString(context, R.string.wait_for_approval));
				holder.statusView.setVisibility(View.VISIBLE);
			} else if (holder.approval.status == 1) {
				//审批中
				holder.statusView.setVisibility(View.INVISIBLE);
				holder.statusView.setTextColor(Color.parseColor("#FF94d996"));
			} else if (holder.approval.status == 0) {
				holder.statusView.setVisibility(View.INVISIBLE);
			}
			
		} else if(listType == ApprovalListNew.TYPE_APPLICATIONS) {
			//申请单
			if(TextUtils.isEmpty(holder.approval.isCounterSigner)){
				// An empty or null counter-signer flag hides the badge and returns early, so the
				// status texts below are skipped and the approver line stays hidden.
				holder.statusView.setVisibility(View.INVISIBLE);
				return;
			}
			
			// Only the exact string "1" marks a counter-signed record; any other non-empty value
			// names the single approver instead.
			boolean isCounter = false;
			if(holder.approval.isCounterSigner != null && holder.approval.isCounterSigner.equals("1")){
				isCounter = true;
			} else {
				isCounter = false;
			}
			
			// Status 1 hides the badge and shows the waiting line with either the countersign text
			// or the approver's name between the two parts. These parts are joined without spaces,
			// unlike the numeric modes below.
			if (holder.approval.status == 1) {
				holder.statusView.setVisibility(View.INVISIBLE);
				if(isCounter){
					holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.waitting_for)+context.getString(R.string.many_people_countersign)+LabelUtils.getTemplateString(context, R.string.not_yet_approval));
				} else {
					holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.waitting_for)+holder.approval.approver.name+LabelUtils.getTemplateString(context, R.string.not_yet_approval));
				}
				holder.approverView.setVisibility(View.VISIBLE);
			}  else if (holder.approval.status == 3) {
				// Status 3 switches the badge to the passed text on a green background. Status 4
				// keeps the red background with the cancelled text. Status 2 shows the rejected
				// badge and a been-rejected line. Any other status leaves the default red reject
				// badge visible.
				holder.statusView.setText(LabelUtils.getTemplateString(context, R.string.approval_passed));
				holder.statusView.setBackgroundResource(R.drawable.order_status_green_background);
				holder.statusView.setTextColor(Color.parseColor("#FF94d996"));
			} else if (holder.approval.status == 4) {
				holder.statusView.setText(LabelUtils.getTemplateString(context, R.string.been_canceled));
			} else if (holder.approval.status == 2) {
				holder.statusView.setText(LabelUtils.getTemplateString(context, R.string.rejected));
				if(isCounter){
					holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.been)+context.getString(R.string.many_people_countersign)+LabelUtils.getTemplateString(context, R.string.reject_action));
				} else {
					holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.been)+holder.approval.approver.name+LabelUtils.getTemplateString(context, R.string.reject_action));
				}
				holder.approverView.setVisibility(View.VISIBLE);
			}
			
		} else {
			
			// Outside the two named list types the approver line is always shown, and the modes
			// below pick its text.
			holder.approverView.setVisibility(View.VISIBLE);
			// Modes 0 and 3 hide the badge and set the line by status, with spaces around the
			// name. For example, status 1 with approver X gives the waiting text, a space and X.
			// Any other status keeps the plain approver name.
			if (listType == 0 || listType == 3) {
				holder.statusView.setVisibility(View.INVISIBLE);
				if (holder.approval.status == 1) {
					holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.waitting_for)+ " "+holder.approval.approver.name);
				} else if (holder.approval.status == 3) {

					holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.approval_item_passed));
				} else if (holder.approval.status == 4) {
					holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.been_canceled));
				} else if (holder.approval.status == 2) {
					// Only the rejected case also changes the approver line's text colour away
					// from the default set above.
					holder.approverView.setText(LabelUtils.getTemplateString(context, R.string.been)+" "+holder.approval.approver.name + " " + LabelUtils.getTemplateString(context, R.string.reject_action));
					holder.approverView.setTextColor(Color.parseColor("#FFFF4747"));
				}
				// Only mode 3 forces the picture visible, even though the applications check above
				// already showed it for this list type.
				if(listType == 3) {
					holder.iconView.setVisibility(View.VISIBLE);
				}
				
			} else if (listType == 1) {
				
				// Mode 1 shows the applicant's name for status -1 and 1, or an empty string
				// without an applicant. The badge stays in its default visible reject state for
				// every status here, not only status 0.
				if (holder.approval.status == -1) {
					holder.approverView.setText(holder.approval.applicant != null ? holder.approval.applicant.name : "");
				} else if (holder.approval.status == 1) {
					holder.approverView.setText(holder.approval.applicant != null ? holder.approval.applicant.name : "");
				} else if (holder.approval.status == 0) {
					holder.statusView.setVisibility(View.VISIBLE);
				}

			} else if (listType == 2) {

				// Mode 2 shows the applicant's name whatever the status, falling back to an empty
				// string. Values outside 0 to 3 keep the approver name with the default visible
				// badge.
				holder.approverView.setText(holder.approval.applicant != null ? holder.approval.applicant.name : "");
			} 
			
		}
		
	}

}
