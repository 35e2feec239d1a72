/*
 * Lists groups or departments with title header rows, and decides what a tap does from mode fields
 * set at construction. Rows whose element is a JsonElementTitleHref count as disabled and use the
 * header layout; every other row gets a group or department holder chosen by listMode and stored
 * as the view's tag. With sourceType 1 a tap opens GroupDetail; with sourceType 2 it runs
 * handleItemSelection, whose behavior comes from the host activity's intent extras and from
 * pageType. Department rows can also collect a multi-pick set in selectedDeparts, mirrored by each
 * item's selected flag.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonDepart;
import com.quanorel.ingage.app.JsonElement.JsonGroup;
import com.quanorel.ingage.app.JsonElement.JsonUsers;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.Feed.FeedPublish;
import com.quanorel.ingage.app.activity.colleague.ColleagueRecentUtils;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.group.GroupDetail;
import com.quanorel.ingage.app.activity.rescenter.ResourceList;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;

public class DepartmentListAdapter extends NameValueListAdapter<JsonElementTitle> {
	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	public static final int TYPE_THREE = 3;
	/**
	 * When true, rows hide the arrow and mark only the row whose id equals selectedGroupId; in the
	 * 1001 flow a tap moves the mark to the tapped row.
	 */
	public boolean multiSelect;
	/**
	 * Compared with a group's parsed gid or a department's groupId while binding.
	 */
	public long selectedGroupId = 0;
	/**
	 * Values written under the "type" extra of the FeedPublish result: 1 for a department pick, 2
	 * for a group pick.
	 */
	long departFeedType = 1;
	long groupFeedType = 2;
	/**
	 * Edited on each tap in performance_department_pk_see mode: an entry matching the tapped item
	 * by groupId or by id is removed before the item is appended again, or removed on deselect.
	 */
	public ArrayList<JsonDepart> selectedDeparts = new ArrayList<JsonDepart>();

	public boolean unusedFlag = false;
	public long unusedId = 0;
	int listMode;// 0：群组 1：部门
	/**
	 * Supplies the credential attached to each row icon's image request.
	 */
	User user;
	/**
	 * 1001 returns the tapped item to FeedPublish as a publish target, 1002 loads the tapped
	 * entry's members, and 0, the first constructor's value, does neither.
	 */
	int pageType;
	/** Set when the list picks members to forward a private message to (forwardId) */
	public boolean pmForward;
	public long forwardId;
	int sourceType;// 1：点击查看详情 2：点击选择

	/**
	 * Defaults to viewing mode: sourceType 1 so taps open GroupDetail, pageType 0. Header rows use
	 * item_header, and icons load through a two-thread loader that rounds their corners.
	 */
	public DepartmentListAdapter(Context context, int itemRes, ArrayList list, User user, int listMode) {
		super(context, itemRes, list);
		this.secondLayoutRes = R.layout.item_header;
		this.user = user;
		this.listMode = listMode;
		sourceType = 1;
		pageType = 0;
		this.imageLoader = new RoundedImageBinder();
		this.imageLoader.setThreadCount(2);
		this.imageLoader.setTask(new UriImageLoader());
	}

	/**
	 * Same setup as above, but the caller chooses the tap behavior (sourceType) and the page flow
	 * (pageType).
	 */
	public DepartmentListAdapter(Context context, int itemRes, ArrayList list, User user, int listMode, int sourceType,int pageType) {
		super(context, itemRes, list);
		this.secondLayoutRes = R.layout.item_header;
		this.user = user;
		this.listMode = listMode;
		this.sourceType = sourceType;
		this.pageType = pageType;
		this.imageLoader = new RoundedImageBinder();
		this.imageLoader.setThreadCount(2);
		this.imageLoader.setTask(new UriImageLoader());
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle item, View view, boolean fling) {
		// Enabled rows reuse the holder created in createItemView, refresh its item and position,
		// then let the subclass bind the fields; header rows only get their title. A listMode
		// other than 0 or 1 is read as a group holder.
		if (isEnabled(position)) {
			BaseViewHolder holder = null;
			switch (listMode) {
			case 0:
				holder = (GroupViewHolder) view.getTag();
				break;
			case 1:
				holder = (DepartmentViewHolder) view.getTag();
				break;
			default:
				holder = (GroupViewHolder) view.getTag();
			}
			holder.item = item;
			holder.position = position;
			holder.bindPosition(position);
		} else {
			HeaderViewHolder holder = (HeaderViewHolder) view.getTag();
			holder.titleText.setText(item.title);
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// Positions past the end of items and title-href entries both count as disabled, and
		// disabled rows are drawn as headers. Example: with items [header, A, B], position 0 gives
		// false and position 1 gives true.
		return this.items.size() > position ? !(this.items.get(position) instanceof JsonElementTitleHref):false;
	}

	@Override
	protected View createItemView(int position, JsonElementTitle item, ViewGroup viewGroup, boolean fling) {
		if (isEnabled(position)) {
			// The holder's constructor registers itself as the row's click listener, and the tag
			// lets bindItemView find the same holder on reuse.
			View view = this.inflateLayout(viewGroup);
			BaseViewHolder holder;
			switch (listMode) {
			case 0:
				holder = new GroupViewHolder(view);
				view.setTag(holder);
				break;
			case 1:
				holder = new DepartmentViewHolder(view);
				view.setTag(holder);
				break;
			}
			return view;
		} else {
			// Header rows use secondLayoutRes and carry only a title view.
			View view = this.inflateSecondLayout(viewGroup);
			HeaderViewHolder holder = new HeaderViewHolder(view);
			view.setTag(holder);
			return view;
		}
	}

	/**
	 * Shared row views, item and position, plus the selection logic; subclasses bind their item
	 * type's fields and handle clicks.
	 */
	class BaseViewHolder implements View.OnClickListener {
		// outer adapter, reached by the listeners kept in separate classes
		final DepartmentListAdapter adapter = DepartmentListAdapter.this;
		ImageView icon;
		TextView nameText;
		TextView countText;
		ImageView bottomLine;
		View itemView;
		int position = 0;
		JsonElementTitle item;
		ImageView addedItem;
		ImageView arrow;
		ImageView checked;

		BaseViewHolder(View itemView) {
			this.itemView = itemView;
			this.icon = (ImageView) itemView.findViewById(R.id.icon);
			this.nameText = (TextView) itemView.findViewById(R.id.name);
			this.countText = (TextView) itemView.findViewById(R.id.count);
			this.bottomLine = (ImageView) itemView.findViewById(R.id.bottom_line);
			this.addedItem = (ImageView) itemView.findViewById(R.id.added_item);
			this.arrow = (ImageView) itemView.findViewById(R.id.arrow);
			this.checked = (ImageView) itemView.findViewById(R.id.is_checked);
			itemView.setOnClickListener(this);
		}

		public void bindPosition(int position) {
			// The divider is hidden when the next row is a header, so each section ends without a
			// line while the list's last row keeps one. Example: items [header, A, B, header2, C]:
			// A shows a line, B hides it, C shows it.
			if (getItems().size() - 1 > position && !isEnabled(position + 1)) {
				this.bottomLine.setVisibility(View.GONE);
			} else {
				this.bottomLine.setVisibility(View.VISIBLE);

			}
			//考核部门参与人样式
			if (((AsyncBaseActivity) context).getIntent().getBooleanExtra("performance_department_pk_see", false) && sourceType == 2) {
				// In this mode the check image replaces the arrow and starts empty;
				// DepartmentViewHolder.bindPosition then sets it from the item's selected flag.
				this.checked.setVisibility(View.VISIBLE);
				this.arrow.setVisibility(View.GONE);
				this.checked.setImageResource(R.drawable.send_sms_blank);
			} else {
				this.checked.setVisibility(View.GONE);
				this.arrow.setVisibility(View.VISIBLE);
			}
			this.arrow.setVisibility(View.GONE);
		}

		@Override
		public void onClick(View v) {
		    NBSEventTrace.onClickEvent(v); 
		}

		/**
		 * Runs for a tap in selection mode. The intent-extra checks below are independent, so more
		 * than one branch can act on one tap. curGroupId is the group's gid in group mode and the
		 * department's groupId otherwise, and only the member request uses it.
		 */
		public void handleItemSelection(JsonElementTitle item, View arg1,
				ImageView addedItem) {
			long curGroupId = 0;
			if (listMode == 0) {
				// gid is held as a string on JsonGroup, so a non-numeric value throws
				// NumberFormatException here.
				curGroupId = Long.parseLong(((JsonGroup) item).gid);
			} else if (sourceType == 2) {
				curGroupId = ((JsonDepart) item).groupId;
			}
			AsyncBaseActivity fragmentActivity = (AsyncBaseActivity) context;
			if (((AsyncBaseActivity) context).getIntent().getBooleanExtra("wxdashboard", false) && sourceType == 2) {
				// This branch and the next hand the tapped item back under "department" and close
				// the picker.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("department", item);
				returnIntent.setClass(context, ColleagueSelect.class);
				fragmentActivity.setResult(Activity.RESULT_OK, returnIntent);
				fragmentActivity.finish();
			}
			if (((AsyncBaseActivity) context).getIntent().getBooleanExtra("performance_department_see", false) && sourceType == 2) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("department", item);
				returnIntent.setClass(context, ColleagueSelect.class);
				fragmentActivity.setResult(Activity.RESULT_OK, returnIntent);
				fragmentActivity.finish();
			}
			if (((AsyncBaseActivity) context).getIntent().getBooleanExtra("department_repository", false) && sourceType == 2) {
				// Opens the department's resource list with request code 35; the casts assume
				// department mode.
				Intent intent = new Intent();
				intent.putExtra("department_repository", ((JsonDepart) item).groupId);
				intent.putExtra("name", ((JsonDepart) item).name);
				intent.setClass(context, ResourceList.class);
				fragmentActivity.startActivityForResult(intent, 35);
			}
			// Publish-target flow: the chosen group or department goes back to the caller in a
			// FeedPublish intent and is added to the recent list for its kind.
			if (pageType == 1001) {
				Intent intent = new Intent(context, FeedPublish.class);
				if (listMode == 0) {
					intent.putExtra("gid", Long.parseLong(((JsonGroup) item).gid));
					intent.putExtra("name", ((JsonGroup) item).name);
					intent.putExtra("type", groupFeedType);
					ColleagueRecentUtils.addRecentId(context, "feed_group",((JsonGroup) item).gid);
					if (multiSelect) {
						// Clears the added mark on every sibling row under the same parent and
						// then marks the tapped one, so only one visible row shows as picked.
						int childCount = ((ViewGroup) (arg1.getParent()))
								.getChildCount();
						for (int i = 0; i < childCount; i++) {
							ImageView iv = (ImageView) (((ViewGroup) (arg1
									.getParent())).getChildAt(i))
									.findViewById(R.id.added_item);
							if (iv != null) {
								iv.setVisibility(View.GONE);
							}
						}
						addedItem.setVisibility(View.VISIBLE);
					}
				} else if (sourceType == 2) {
					intent.putExtra("gid", ((JsonDepart) item).groupId);
					intent.putExtra("name", ((JsonDepart) item).name);
					intent.putExtra("type", departFeedType);
					// Concatenating with an empty string turns the numeric groupId into the string
					// id the recent list stores.
					ColleagueRecentUtils.addRecentId(context, "feed_depart",""+((JsonDepart) item).groupId);
					if (multiSelect) {
						int childCount = ((ViewGroup) (arg1.getParent())).getChildCount();
						for (int i = 0; i < childCount; i++) {
							ImageView iv = (ImageView) (((ViewGroup) (arg1.getParent())).getChildAt(i)).findViewById(R.id.added_item);
							if (iv != null) {
								iv.setVisibility(View.GONE);
							}
						}
						addedItem.setVisibility(View.VISIBLE);
					}
				}
				fragmentActivity.setResult(Activity.RESULT_OK, intent);
				fragmentActivity.finish();
			} else if (pageType == 1002) {
				// Entries with more than 500 members are refused with a toast; exactly 500 still
				// proceeds.
				if ((listMode == 0 ? ((JsonGroup) item).count : ((JsonDepart) item).count) > 500) {
					LabelUtils.makeResToast(context, R.string.message_count_500, Toast.LENGTH_SHORT).show();
				} else {
					// Member request for curGroupId, sent with the stored user's credential; the
					// reply is parsed as JsonUsers and passed to SelectMembersCallback while a
					// waiting message shows.
					Url members;
					members = new Url("/mobile/group/members.action");
					members.putLong("gid", curGroupId);
					ResponseHandler handler = new ResponseHandler(JsonUsers.class);
					Request request = new Request(members, handler,
							UserPrefs.loadUser().getCredential(),
							0);
					SelectMembersCallback callback;
					callback = new SelectMembersCallback(
							this, fragmentActivity,
							item, fragmentActivity);
					fragmentActivity.startAsync(R.string.waiting,
							new IpcResultTask(request), callback);
				}
			}
		}

	}

	/**
	 * Binds a JsonGroup row and, on tap, either opens its details or runs the shared selection
	 * logic.
	 */
	class GroupViewHolder extends BaseViewHolder {
		GroupViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bindPosition(int position) {
			super.bindPosition(position);
			JsonGroup group = (JsonGroup) this.item;
			// Without an icon URL the view's tag is cleared and the default group picture is shown
			// instead of loading an image.
			if (!TextUtils.isEmpty(group.icon)) {
				bindImageTag(icon, new ImageRequest(0,group.icon, user.getCredential()));
			} else {
				icon.setTag(null);
				icon.setImageResource(R.drawable.default_groups);
			}
			if(countText != null){
				
				// Counts of zero or below all display as "(0)".
				if(group.count > 0){
					countText.setText("(" + group.count + ")");
				}else{
					countText.setText("(" + 0 + ")");
				}
			}
			
			nameText.setText(group.name);
			if (multiSelect) {
				arrow.setVisibility(View.GONE);
				// gid is parsed with Long.valueOf, so the mark shows only on the row whose numeric
				// gid equals selectedGroupId.
				if (selectedGroupId == Long.valueOf(group.gid)) {
					addedItem.setVisibility(View.VISIBLE);
				} else {
					addedItem.setVisibility(View.GONE);
				}
			} else {
				arrow.setVisibility(View.VISIBLE);
			}
			this.arrow.setVisibility(View.GONE);
		}

		@Override
		public void onClick(View arg0) {
		    NBSEventTrace.onClickEvent(arg0); 
			// The holder is read back from the clicked view's tag, which createItemView set to
			// this same holder.
			GroupViewHolder holder = (GroupViewHolder) arg0.getTag();
			JsonGroup item = (JsonGroup) holder.item;
			if (sourceType == 2) {
				this.handleItemSelection(item, this.itemView, this.addedItem);
			} else if (sourceType == 1) {
				Intent intent = new Intent(context, GroupDetail.class);
				intent.putExtra("title", item.name);
				intent.putExtra("group", Long.parseLong(item.gid));
				// fromPage is 2 in group mode and 6 in department mode; the type extra is 0 here
				// and 1 for department rows.
				switch (listMode) {
				case 0:
					intent.putExtra("fromPage", 2);
					break;
				case 1:
					intent.putExtra("fromPage", 6);
					break;
				}
				intent.putExtra("type", 0);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Binds a JsonDepart row, its check image and the multi-pick toggle, and opens details or runs
	 * selection on tap.
	 */
	class DepartmentViewHolder extends BaseViewHolder {
		DepartmentViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void bindPosition(int position) {
			super.bindPosition(position);

			JsonDepart depart = (JsonDepart) this.item;
			if (!TextUtils.isEmpty(depart.icon)) {
				bindImageTag(icon, new ImageRequest(0,depart.icon, user.getCredential()));
			} else {
				icon.setTag(null);
				icon.setImageResource(R.drawable.default_departs);
			}
			nameText.setText(depart.name);
			if(countText != null){
				
				if(depart.count > 0){
					countText.setText("(" + depart.count + ")");
				}else{
					countText.setText("(" + 0 + ")");
				}
			}
			
			if (multiSelect) {
				arrow.setVisibility(View.GONE);
				if (selectedGroupId == Long.valueOf(depart.groupId)) {
					addedItem.setVisibility(View.VISIBLE);
				} else {
					addedItem.setVisibility(View.GONE);
				}
			} else {
				// Outside multi-select, either performance extra in selection mode hides the
				// arrow.
				if (((AsyncBaseActivity) context).getIntent().getBooleanExtra(
						"performance_department_pk_see", false) && sourceType == 2) {
					arrow.setVisibility(View.GONE);
				} else {
					arrow.setVisibility(View.VISIBLE);
				}
				
				if (((AsyncBaseActivity) context).getIntent().getBooleanExtra(
						"performance_department_see", false) && sourceType == 2) {
					arrow.setVisibility(View.GONE);
				}
			}

			if (depart != null) {
				// The check image mirrors the item's selected flag, which onClick flips in the pk
				// mode.
				if (depart.selected) {
					checked.setImageResource(R.drawable.login_agree);
				} else {
					checked.setImageResource(R.drawable.send_sms_blank);
				}
			}
			this.arrow.setVisibility(View.GONE);
		}

		@Override
		public void onClick(View arg0) {
		    NBSEventTrace.onClickEvent(arg0); 
			arg0.getId();
			JsonDepart item = (JsonDepart) this.item;
			if (sourceType == 2) {
				this.handleItemSelection(item, arg0, this.addedItem);
			} else if(sourceType == 1){
				Intent intent = new Intent(context, GroupDetail.class);
				intent.putExtra("title", item.name);
				intent.putExtra("has_sub_user", item.hasChildren);
				intent.putExtra("group", item.groupId);
				intent.putExtra("fromPage", 2);
				intent.putExtra("type", 1);
				intent.putExtra("isMember", item.isMember);
				context.startActivity(intent);
			}

			// In the pk mode a tap toggles the item: selecting drops the first stored entry
			// matching by groupId or id and appends the item, deselecting removes matching
			// entries. handleItemSelection has already run for this same tap.
			if (sourceType == 2 && ((AsyncBaseActivity) context).getIntent().getBooleanExtra("performance_department_pk_see", false) && sourceType == 2) {
				if (!item.selected) {
					checked.setImageResource(R.drawable.login_agree);
					for (int i = 0; i < selectedDeparts.size(); i++) {
						if (selectedDeparts.get(i).groupId == item.groupId ||
								selectedDeparts.get(i).id == item.id) {
							selectedDeparts.remove(selectedDeparts.get(i));
							break;
						}
					}
					selectedDeparts.add(item);
					item.selected = true;
				} else {
					checked.setImageResource(R.drawable.send_sms_blank);
					for (int i = 0; i < selectedDeparts.size(); i++) {
						if (selectedDeparts.get(i).groupId == item.groupId || 
								selectedDeparts.get(i).id == item.id) {
							selectedDeparts.remove(selectedDeparts.get(i));
						}
					}
					item.selected = false;
				}
			}
		}
	}

	/**
	 * Holds the title view of a header row.
	 */
	class HeaderViewHolder {
		public TextView titleText;

		public HeaderViewHolder(View view) {
			this.titleText = (TextView) view.findViewById(R.id.title);
		}
	}

	@Override
	public String getListName() {
		return LabelUtils.getTemplateString(context, R.string.menu_group);
	}
}
