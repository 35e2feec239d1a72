/*
 * Shows member avatars in a table of four per row, optionally followed by an add cell and a
 * delete-mode toggle cell. layoutMembers builds the rows and reuses cell views through viewCache,
 * and MemberViewHolder binds each cell and handles its taps. updateMembers and refresh detach all
 * cells, drop cached views of members that are gone, then lay out again. The context must be an
 * Activity; deleting also requires it to be an AccountMemberEditor.
 */
package com.quanorel.ingage.app.activity.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.activity.task.TaskDetail;
import com.quanorel.ingage.app.activity.task.TaskListNew;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MemberLayout extends TableLayout
{

	/**
	 * Loads avatars with two worker threads into rounded image views; reset releases it.
	 */
	private ImageLoader imageLoader;

	/**
	 * 0 shows members only, 1 adds the add cell, and 2 or more also adds the delete toggle.
	 */
	int listType = 0;

	/**
	 * layoutMembers stores the caller's list by reference, so removals and clear() here change the
	 * caller's list too.
	 */
	ArrayList<JsonUser> members = new ArrayList<JsonUser>();

	// keyed by member uid; "-1" holds the add button, "-2" the delete toggle
	HashMap<String, View> viewCache = new HashMap<String, View>();

	/**
	 * Caller identifier given to layoutMembers; it is compared with task screen class names to
	 * choose the delete flow.
	 */
	private String callerTag;

	/**
	 * When true, delete badges appear on members that may be removed; the toggle cell flips it.
	 */
	boolean editMode = false;

	/**
	 * Person in charge; passed to the colleague selector as a user who must not be selected.
	 */
	JsonUser inCharge;

	/**
	 * Cells per row. Column width is the screen width minus dp_35, divided by this value.
	 */
	private int columns = 4;

	String title;

	/**
	 * Member whose delete badge is never shown in edit mode.
	 */
	private String excludedUid;
	
	/**
	 * When false, the signed-in user's own cell gets no delete badge.
	 */
	private boolean allowSelfDelete = false;

	public MemberLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initImageLoader();
	}

	/**
	 * Only this programmatic constructor centers the rows; the XML constructor leaves gravity to
	 * the attributes.
	 */
	public MemberLayout(Context context)
	{
		super(context);
		this.initImageLoader();
		this.setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setAllowSelfDelete(boolean allowSelfDelete)
	{
		this.allowSelfDelete = allowSelfDelete;
	}
	
	public void initImageLoader()
	{
		this.imageLoader = new RoundedImageBinder();
		this.imageLoader.setThreadCount(2);
		this.imageLoader.setTask(new UriImageLoader());
	}

	/**
	 * Binds one cell and handles its taps. The position decides the cell's role: below
	 * members.size() it is a member, equal to members.size() it is the add cell, and one more is
	 * the delete toggle.
	 */
	private class MemberViewHolder implements OnClickListener
	{
		public ImageView pictureView;
		public ImageView deleteView;
		public TextView nameView;

		public JsonUser member;
		public View itemView;
		int position;

		public MemberViewHolder(View itemView, int position)
		{
			this.itemView = itemView;
			pictureView = (ImageView) itemView.findViewById(R.id.picture);
			deleteView = (ImageView) itemView.findViewById(R.id.delete);
			nameView = (TextView) itemView.findViewById(R.id.name);

			pictureView.setOnClickListener(this);
			deleteView.setOnClickListener(this);
			
			this.position = position;
			// Positions past the end of the list leave member null; bind and onClick then treat
			// the cell as an action cell by its position.
			if (position < members.size())
			{
				this.member = members.get(position);
			}
			itemView.setTag(this);
		}

		public void bind()
		{
			if (member != null)
			{
				nameView.setText(member.name);
				if (!TextUtils.isEmpty(member.icon))
				{
					// The request carries the session token, so avatars are fetched with the
					// user's credentials.
					ImageRequest iRequest = new ImageRequest(0, member.icon,
							UserPrefs.loadUser().getToken());
					pictureView.setTag(iRequest);
					imageLoader.addPendingView(pictureView);
					imageLoader.submitLoad(pictureView);
				}
			}
			else if ((position == members.size()))
			{
				// add member
				if (listType >= 1)
				{
					pictureView.setImageResource(R.drawable.member_add);
					nameView.setText("");
				}
				else
				{
					itemView.setVisibility(View.GONE);
					return;
				}
			}
			else if ((position == members.size() + 1))
			{
				// delete member toggle
				if (listType >= 2 && !members.isEmpty())
				{
					itemView.setVisibility(View.VISIBLE);
					pictureView.setImageResource(R.drawable.delete_member);
					nameView.setText("");
				}
				else
				{
					itemView.setVisibility(View.GONE);
					return;
				}
			}

			// Badges appear only on member cells while in edit mode, and never for excludedUid or,
			// unless allowed, for the signed-in user.
			if (editMode && position < members.size())
			{
				if (!TextUtils.isEmpty(excludedUid) && excludedUid.equals(member.uid))
				{
					deleteView.setVisibility(View.GONE);
				}
				else if (UserPrefs.loadUser().getUid().equals(member.uid) && !allowSelfDelete)
				{
					deleteView.setVisibility(View.GONE);
				}
				else
				{
					deleteView.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				deleteView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v)
		{
			NBSEventTrace.onClickEvent(v);
			// The add cell opens the colleague selector with the current members. The host
			// Activity receives the picked users in onActivityResult under request code 7.
			if (position == members.size())
			{
				Intent intent = new Intent(getContext(), ColleagueSelect.class);
				intent.putExtra("members", members);
				intent.putExtra("in_charge", inCharge);
				if (!TextUtils.isEmpty(title))
				{
					intent.putExtra("title", title);
				}
				if(inCharge != null)
				{
					ArrayList<JsonUser> specialUser = new ArrayList<JsonUser>();
					specialUser.add(inCharge);
					intent.putExtra("shouldNotSelectUsers", specialUser);
				}
				// Always asks the selector for list type 2, whatever this layout's own listType
				// is.
				intent.putExtra("list_type", 2);
				((Activity) getContext()).startActivityForResult(intent, 7);
			}
			else if (position == members.size() + 1)
			{
				// Toggling rebuilds every cell so the delete badges appear or disappear.
				editMode = !editMode;
				refresh();
			}
			else if (editMode && v.getId() == R.id.delete)
			{
				// task callers refresh first and then notify the editor
				if((((AccountMemberEditor) getContext()).taskId > 0 && callerTag.equals(TaskListNew.class.getName())) || callerTag.equals(TaskDetail.class.getName()))
				{
					members.remove(member);
					refresh();
					((AccountMemberEditor) getContext()).addTaskMembers();
				}
				else
				{
					members.remove(member);
					((AccountMemberEditor) getContext()).setResultMembers();
					refresh();
				}
			}
			else
			{
				// Any other tap opens that member's profile; the uid must parse as a long.
				Intent intent = new Intent();
				intent.setClass(getContext(), ProfileHomePage.class);
				intent.putExtra("uid", Long.valueOf(member.uid));
				getContext().startActivity(intent);
			}
		}
	}

	public void onMemberSelected(JsonUser u)
	{
	}

	/**
	 * Lays out the cells row by row. length counts the members plus the action cells allowed by
	 * listType. For example, 5 members with listType 2 give length 7: row one holds members 0 to
	 * 3, and row two holds member 4, the add cell and the toggle. The parent must be a
	 * LinearLayout and the context an Activity.
	 */
	public void layoutMembers(ArrayList<JsonUser> members, String callerTag,
			int listType, String excludedUid)
	{
		((View) getParent()).setOnClickListener(new MemberLayoutToggleListener(
				this));
		this.excludedUid = excludedUid;
		this.listType = listType;
		int width = ((Activity) getContext()).getWindowManager()
				.getDefaultDisplay().getWidth();
		int paddingHorizontal = getResources().getDimensionPixelSize(
				R.dimen.dp_35);
		// Per-column width in pixels. With a 1080 px screen and 70 px of padding, (1080 - 70) / 4
		// = 252; pictures and cells take 252 - dp_10 so the right margin fits.
		width = (width - paddingHorizontal) / columns;
		this.callerTag = callerTag;

		this.members = members;

		TableRow line = null;
		int length = members.size() + 2;
		if (listType < 1)
		{
			length = members.size();
		}
		else if (listType < 2)
		{
			length = members.size() + 1;
		}
		for (int pos = 0; pos < length; pos++)
		{
			if (pos == members.size())
			{
				if (listType < 1)
				{
					adjustParentGravity();
					return;
				}
			}
			else if (pos == members.size() + 1)
			{
				if (listType < 2)
				{
					adjustParentGravity();
					return;
				}
			}
			View itemView;
			if (pos < members.size())
			{
				// A cached member view is reused, so its avatar is already loaded.
				itemView = viewCache.get(members.get(pos).uid);
			}
			else if (pos == members.size())
			{
				itemView = viewCache.get("-1");
			}
			else
			{
				itemView = viewCache.get("-2");
			}

			if (itemView == null)
			{
				itemView = View.inflate(getContext(),
						R.layout.image_layout_delete, null);
			}

			ImageView pictureView = (ImageView) itemView
					.findViewById(R.id.picture);
			ViewGroup.LayoutParams params = pictureView.getLayoutParams();
			params.width = width
					- getResources().getDimensionPixelSize(R.dimen.dp_10);
			params.height = params.width;
			pictureView.setLayoutParams(params);

			ImageView deleteView = (ImageView) itemView
					.findViewById(R.id.delete);
			params = deleteView.getLayoutParams();
			params.width = width;
			params.height = width;
			deleteView.setLayoutParams(params);

			TextView nameView = (TextView) itemView.findViewById(R.id.name);
			params = nameView.getLayoutParams();
			params.width = width;
			nameView.setLayoutParams(params);

			// A new row starts at every multiple of columns. Position 0 always creates one, so
			// line is set before the first addView.
			if (pos % columns == 0)
			{
				line = new TableRow(getContext());
				line.setPadding(0, 0, 0, 0);
				this.addView(line);
			}
			TableRow.LayoutParams trParams = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT);

			// Every cell except the last in a row gets a dp_10 right margin.
			if (pos % columns != columns - 1)
			{
				trParams.rightMargin = getResources().getDimensionPixelSize(
						R.dimen.dp_10);
			}
			trParams.width = width
					- getResources().getDimensionPixelSize(R.dimen.dp_10);
			itemView.setLayoutParams(trParams);

			// A reused view may still sit in an old row, and Android refuses to add a view that
			// already has a parent. It is detached first, and an old row left empty is removed.
			TableRow viewParent = (TableRow) itemView.getParent();
			if (viewParent != null)
			{
				viewParent.removeView(itemView);
				if (viewParent.getChildCount() == 0)
				{
					this.removeView(viewParent);
				}
			}
			line.addView(itemView);
			// A new holder is made on every pass so its position and member match the new layout.
			MemberViewHolder viewHolder = new MemberViewHolder(itemView, pos);
			viewHolder.bind();
			if (pos < members.size())
			{
				viewCache.put(members.get(pos).uid, itemView);
			}
			else if (pos == members.size())
			{
				viewCache.put("-1", itemView);
			}
			else if (pos == members.size() + 1)
			{
				viewCache.put("-2", itemView);
			}
		}
		adjustParentGravity();
	}

	/**
	 * Centers the parent when there are several rows, or a single full row whose last cell is
	 * visible. Otherwise it aligns left: 3 members with listType 0 make one partial row, so the
	 * parent aligns left.
	 */
	private void adjustParentGravity()
	{
		if (getChildCount() > 1
				|| (getChildCount() == 1 && ((ViewGroup) getChildAt(0))
						.getChildCount() == columns && ((ViewGroup) getChildAt(
						0)).getChildAt(columns - 1).getVisibility() == View.VISIBLE))
		{
			((LinearLayout) getParent())
					.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		else
		{
			((LinearLayout) getParent()).setGravity(Gravity.LEFT);
		}
	}

	public boolean isEditMode()
	{
		return editMode;
	}

	public void setEditMode(boolean editMode)
	{
		this.editMode = editMode;
	}

	public void refresh()
	{
		// Rebuilds the layout with the current member list.
		updateMembers((ArrayList<JsonUser>) null);
	}

	/**
	 * Detaches a cached cell from its row and removes the row if it is left empty; the cache entry
	 * stays.
	 */
	public void removeMemberView(String uid)
	{
		View view = this.viewCache.get(uid);
		if (view != null)
		{
			TableRow line = (TableRow) view.getParent();
			if (line != null)
			{
				line.removeView(view);
				if (line.getChildCount() == 0)
				{
					this.removeView(line);
				}
			}
		}
	}

	/**
	 * Detaches the action cells and every cached member cell, and forgets cached cells whose uid
	 * is no longer in the list. It then lays out again, reusing the remaining views. A null
	 * argument keeps the current list.
	 */
	public void updateMembers(ArrayList<JsonUser> members)
	{
		if (members == null)
		{
			members = this.members;
		}

		removeMemberView("-1");
		removeMemberView("-2");

		// Removing through the iterator prunes entries during iteration without a
		// ConcurrentModificationException.
		Iterator<Map.Entry<String, View>> iterator = this.viewCache.entrySet()
				.iterator();
		while (iterator.hasNext())
		{
			Map.Entry<String, View> entry = iterator.next();
			String uid = entry.getKey();
			View view = entry.getValue();
			removeMemberView(uid);

			boolean found = false;
			for (int n = 0; n < members.size(); n++)
			{
				if (members.get(n).uid.equals(uid))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				iterator.remove();
			}
		}

		layoutMembers(members, callerTag, listType, excludedUid);
	}

	public void reset()
	{
		// Stops image loading and empties the member list, which is the caller's list, as well as
		// the view cache.
		this.imageLoader.release();
		this.members.clear();
		this.viewCache.clear();
	}

}
