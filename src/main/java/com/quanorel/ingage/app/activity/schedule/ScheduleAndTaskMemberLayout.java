/*
 * Shows a task or schedule's participants as a grid of tiles, columnCount per row, inside a
 * TableLayout. memberLevel decides what follows the members: nothing, an "add" tile, or an "add"
 * tile plus a delete-mode toggle tile. setMembers reuses tiles cached in memberViews, keyed by uid
 * or by "-1" and "-2" for the two extra tiles, and moves them into fresh rows; MemberViewHolder
 * fills each tile and handles its clicks. rebuildMembers detaches every cached tile, drops entries
 * no longer selected, then calls setMembers again. The context must be an Activity and the
 * layout's parent a LinearLayout, because both are cast.
 */
package com.quanorel.ingage.app.activity.schedule;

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
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 修改日程 参与人显示区域 通用组件
 */
public class ScheduleAndTaskMemberLayout extends TableLayout {
	
	/**
	 * Loads avatar images into the picture views on two threads; released in clearMembers.
	 */
	private ImageLoader imageLoader;
	
	/**
	 * Below 1 shows only members, 1 adds the "add" tile, and 2 or more also adds the delete-mode
	 * toggle tile.
	 */
	int memberLevel = 0;
	
	/**
	 * Holds the very list passed to setMembers, not a copy, so removals made here also change the
	 * caller's list.
	 */
	ArrayList<JsonUser> selectedUsers = new ArrayList<JsonUser>();
	
	/**
	 * Members whose delete icon stays hidden in delete mode; also sent to the colleague picker.
	 */
	ArrayList<JsonUser> mustSelectUsers = new ArrayList<JsonUser>();
	/**
	 * Only forwarded to the colleague picker.
	 */
	ArrayList<JsonUser> shouldNotSelectUsers = new ArrayList<JsonUser>();
	
	
	JsonUser inChargeUser = new JsonUser();
	JsonUser user = new JsonUser();
	
	/**
	 * Tile cache keyed by member uid, with "-1" for the add tile and "-2" for the toggle tile, so
	 * rebuilds reuse inflated views.
	 */
	HashMap<String, View> memberViews = new HashMap<String, View>();
	
	/**
	 * When true, member tiles show a delete icon, except for members in mustSelectUsers.
	 */
	boolean deleteMode = false;
	
	/**
	 * Tiles per row; also divides the usable screen width into tile widths.
	 */
	private int columnCount = 4;
	
	/**
	 * Forwarded to the colleague picker as the "empty" extra.
	 */
	private boolean emptyEnabled = false;
	
	/**
	 * Only this constructor sets centered gravity; the XML constructor keeps whatever gravity the
	 * layout attributes give.
	 */
	public ScheduleAndTaskMemberLayout(Context context) {
		super(context);
		
		initImageLoader();
		
		setGravity(Gravity.CENTER_HORIZONTAL);

	}
	
	public ScheduleAndTaskMemberLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		
		initImageLoader();
	}
	
	public void initImageLoader() {
		imageLoader = new RoundedImageBinder();
		imageLoader.setThreadCount(2);
		imageLoader.setTask(new UriImageLoader());
	}
	
	public void onUserSelect(JsonUser user) {
		
	}
	
	/**
	 * Must run after the view is attached, because it casts getParent() right away. Tile width is
	 * (screen width - dp_35) / columnCount: if that difference is 1000 px, each column gets 250
	 * px, and pictures and tiles are 250 - dp_10 wide.
	 */
	public void setMembers(ArrayList<JsonUser> users, int memberLevel, ArrayList<JsonUser> mustSelectUsers, ArrayList<JsonUser> shouldNotSelectUsers,
			JsonUser inChargeUser, JsonUser user) {
		
		this.inChargeUser = inChargeUser;
		this.user = user;
		this.shouldNotSelectUsers = shouldNotSelectUsers;
		
		
		((View) getParent()).setOnClickListener(new MemberLayoutClickListener(this));
		
		this.memberLevel = memberLevel;
		int screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth() - getResources().getDimensionPixelSize(R.dimen.dp_35);
		int width = screenWidth / columnCount;
		
		selectedUsers = users;
		this.mustSelectUsers = mustSelectUsers;
		
		TableRow row = null;
	    
	    // Total tiles: 5 users at level 2 give 7 tiles, with indices 0-4 as members, 5 as add and
	    // 6 as toggle, laid out in two rows of 4 and 3.
	    int count =  users.size() + 2;
	    
	    if (memberLevel < 1) {
	    	count = users.size();
	    } else if (memberLevel < 2) {
	    	count = users.size() + 1;
	    } else {
	    	count = users.size() + 2;
	    }
	    
	    for (int i = 0; i < count; ++i) {
	    	
	    	if (i == users.size()) {
	    		if (memberLevel < 1) {
	    			refreshGravity();
	    			
	    			return ;
	    		}
	    	} else if (i == users.size() + 1){
	    		if (memberLevel < 2) {
	    			refreshGravity();
	    			
	    			return ;
	    		}
	    	}
	    	
	    	
	    	View view = null;
	    	// Members are looked up by uid and the extra tiles by their fixed keys; a miss
	    	// inflates a new tile.
	    	if (i < users.size()) {
	    		view = memberViews.get(users.get(i).uid);
	    	} else if (i == users.size()) {
	    		view = memberViews.get("-1");
	    	} else {
	    		view = memberViews.get("-2");
	    	}
	    	if (view == null) {
	    		view = View.inflate(getContext(), R.layout.image_layout_delete, null);
	    	}
	    	
	    	ImageView imageView = (ImageView) view.findViewById(R.id.picture);
	    	ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
	    	// The picture is square and one margin narrower than the column; the delete overlay
	    	// covers the full column square.
	    	imageParams.width = width - getResources().getDimensionPixelSize(R.dimen.dp_10);
	    	imageParams.height = imageParams.width;
	    	imageView.setLayoutParams(imageParams);
	    	
	    	ImageView deleteView = (ImageView) view.findViewById(R.id.delete);
	    	ViewGroup.LayoutParams deleteParams = deleteView.getLayoutParams();
	    	deleteParams.width = width;
	    	deleteParams.height = width;
	    	deleteView.setLayoutParams(deleteParams);
	    	
	    	TextView textView = (TextView) view.findViewById(R.id.name);
	    	ViewGroup.LayoutParams textParams = textView.getLayoutParams();
	    	textParams.width = width;
	    	textView.setLayoutParams(textParams);
	    	
	        // Starts a new row at indices 0, 4, 8 and so on; rows are appended after any rows
	        // already in the table.
	        if (i % columnCount == 0) {
	        	row = new TableRow(getContext());   
	        	
	        	row.setPadding(0, 0, 0, 0);
	        	addView(row);
	        	
	        }

	        TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);   
	        
	        // The last tile in a row gets no right margin, so only gaps between tiles are padded.
	        if (i % columnCount == columnCount - 1) {
	        	
	        } else {
	        	params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
	        }
	        
	        params.width = width - getResources().getDimensionPixelSize(R.dimen.dp_10);
	        
	        
	        view.setLayoutParams(params); 
	        
	        // A cached tile may still sit in an old row, and a view can have only one parent. It
	        // is detached first, and a row left empty is removed so no blank rows remain.
	        TableRow parent = (TableRow) view.getParent();
	        if (parent != null) {
	        	parent.removeView(view);
	        	if (parent.getChildCount() == 0) {
	        		removeView(parent);
	        	}
	        }
	        
	        row.addView(view);
	        
	        // The holder reads selectedUsers, which equals users here because it was assigned
	        // above.
	        MemberViewHolder viewHolder = new MemberViewHolder(view, i);
	        viewHolder.bind();
	        
	        if (i < users.size()) {
	        	memberViews.put(users.get(i).uid, view);
	        } else if (i == users.size()) {
	        	memberViews.put("-1", view);
	        } else if (i == users.size() + 1) {
	        	memberViews.put("-2", view);
	        }
	        
	    }
	    
	    refreshGravity();
	    
	}
	
	
	/**
	 * Centers the parent when there are several rows, or one full row whose last tile is visible;
	 * otherwise it left-aligns. For example, 3 members at level 0 give one row of 3, so the tiles
	 * align left.
	 */
	private void refreshGravity() {
		
		if (getChildCount() > 1 || (getChildCount() == 1
        		&& ((ViewGroup)getChildAt(0)).getChildCount() == columnCount 
        		&& ((ViewGroup)getChildAt(0)).getChildAt(columnCount - 1).getVisibility() == View.VISIBLE)) {
    		
    		((LinearLayout)getParent()).setGravity(Gravity.CENTER_HORIZONTAL);
    		
    	} else {
    		((LinearLayout)getParent()).setGravity(Gravity.LEFT);
    	} 
		
		
	}
	
	
	public boolean getDeleteMode() {
		return deleteMode;
	}
	
	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}
	
	/**
	 * Rebuilds from the current selectedUsers with the stored in-charge user and user.
	 */
	public void reloadMembers() {
		rebuildMembers(null, inChargeUser, user);
	}

	/**
	 * Only detaches the tile from its row; the cache entry stays, so the tile can be reused.
	 */
	public void removeMemberView(String uid) {
		
		View view = memberViews.get(uid);
		if (view != null) {
			TableRow parent = (TableRow) view.getParent();
	        if (parent != null) {
	        	parent.removeView(view);
	        	if (parent.getChildCount() == 0) {
	        		removeView(parent);
	        	}
	        }
		}
		
		
	}
	
	/**
	 * A null list means the current selectedUsers is reused.
	 */
	public void rebuildMembers(ArrayList<JsonUser> selectedColleagues, JsonUser inChargeUser, JsonUser user) {
		
		ArrayList<JsonUser> selectingList = null;
		if (selectedColleagues == null) {
			selectingList = selectedUsers;
		} else {
			selectingList = selectedColleagues;
		}
		
		// The extra tiles are detached first so that setMembers can append them after the members
		// again.
		removeMemberView("-1");
		removeMemberView("-2");
		
		// Detaches every cached tile so setMembers re-adds them in the new order. Entries whose
		// key matches no uid in selectingList are dropped through iterator.remove, the only
		// removal allowed while iterating a HashMap. The "-1" and "-2" entries are dropped too
		// unless a user's uid equals them.
		Iterator<Map.Entry<String, View>> iterator = memberViews.entrySet().iterator();
		
		while (iterator.hasNext()) {
			Map.Entry<String, View> entry = iterator.next();
			String uid = entry.getKey();
			View view = entry.getValue();
			
			removeMemberView(uid);
			boolean isNeed = false;
			for (int i = 0; i < selectingList.size(); ++i) {
				if (selectingList.get(i).uid.equals(uid)) {
					isNeed = true;
					break;
				}
			}
			
			if (!isNeed) {
				iterator.remove();
			}
			
		}
		
		
		
		setMembers(selectingList, memberLevel, mustSelectUsers, shouldNotSelectUsers, inChargeUser, user);
		
	}

	/**
	 * Clears the shared selectedUsers list and the cache but leaves the tiles in the layout.
	 */
	public void clearMembers() {
		imageLoader.release();
		selectedUsers.clear();
		memberViews.clear();
	}

	public void setEmptyEnabled(boolean enabled) {
		this.emptyEnabled = enabled;
	}

	/**
	 * Fills one tile and handles its clicks; stored as the tile's tag. Its meaning depends on
	 * position compared with selectedUsers.size().
	 */
	private class MemberViewHolder implements OnClickListener {
		
		public View itemView;
		
		public ImageView pictureView;
		
		public ImageView deleteView;
		
		public TextView nameView;
		
		int position;
		
		public JsonUser user;
		
		public MemberViewHolder(View itemView, int position) {
			this.itemView = itemView;
			pictureView = (ImageView) itemView.findViewById(R.id.picture);
			deleteView = (ImageView) itemView.findViewById(R.id.delete);
			nameView = (TextView) itemView.findViewById(R.id.name);
			
			this.pictureView.setOnClickListener(this);
			this.deleteView.setOnClickListener(this);
			
			this.position = position;
			
			// Only member positions get a user; on the extra tiles user stays null.
			if (position < selectedUsers.size()) {
				user = selectedUsers.get(position);
			}
			itemView.setTag(this);
		}
		
		public void bind() {
			
			if (user != null) {
				
				nameView.setText(user.name);
				
				if (!TextUtils.isEmpty(user.icon)) {
					ImageRequest imageRequest = new ImageRequest(0, user.icon, UserPrefs.loadUser().getToken());
					
					pictureView.setTag(imageRequest);
					imageLoader.addPendingView(pictureView);
					imageLoader.submitLoad(pictureView);
	                
				}
			} else if (position == selectedUsers.size()) {
				// At level 0 the add tile is hidden.
				if (memberLevel < 1) {
					itemView.setVisibility(View.GONE);
					
					
					return ;
				}
				pictureView.setImageResource(R.drawable.member_add);
				nameView.setText("");
				
			} else if (position == selectedUsers.size() + 1) {
				// The toggle tile is hidden below level 2 or when there are no members; otherwise
				// it is made visible again, since a reused tile may have been hidden earlier.
				if (memberLevel < 2 || selectedUsers.isEmpty()) {
					itemView.setVisibility(View.GONE);
					
					
					return ;
				} else {
					itemView.setVisibility(View.VISIBLE);
				}
				pictureView.setImageResource(R.drawable.delete_member);
				nameView.setText("");
				
			}
			
			// The delete icon appears only in delete mode on member tiles, and never for members
			// in mustSelectUsers.
			if (deleteMode && position < selectedUsers.size()) {
				
				deleteView.setVisibility(View.VISIBLE);
				for (JsonUser mustUser : mustSelectUsers) {
					if (user.uid.equals(mustUser.uid)) {
						deleteView.setVisibility(View.GONE);
						break;
					}
				}
			} else {
				deleteView.setVisibility(View.GONE);
			}
			
			
		}

		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			// Position is compared against the current selectedUsers size, matching the layout of
			// the last setMembers call.
			if (position == selectedUsers.size()) {		//添加参与人
				
				{
					Intent intent = new Intent(getContext(), ColleagueSelect.class);
					
					// The picker gets the current selection and constraints; its result returns to
					// the hosting activity with request code 7.
					intent.putExtra("recent_action", "action_copy");
					intent.putExtra("empty", emptyEnabled);
		            intent.putExtra("user", ScheduleAndTaskMemberLayout.this.user);
		            intent.putExtra("in_charge", inChargeUser);
		            intent.putExtra("shouldNotSelectUsers", shouldNotSelectUsers);
		            intent.putExtra("mustSelectUsers", mustSelectUsers);
		            intent.putExtra("selectingList", selectedUsers);
		            intent.putExtra("list_type", 2);
		            intent.putExtra("title", ((Activity) getContext()).getIntent().getStringExtra("title"));
		            
					((Activity)getContext()).startActivityForResult(intent, 7);
					
				}
			
			} else if (position == selectedUsers.size() + 1) {
				
				// Flips delete mode and rebuilds so that every tile rebinds its delete icon.
				deleteMode = !deleteMode;
				reloadMembers();
				
				
			} else {
				// A delete click removes the member and rebuilds, then asks the host editor either
				// to update task members when taskId > 0 or to return its result. The context must
				// be a ScheduleAndTaskMemberEditor.
				if (deleteMode && view.getId() == R.id.delete) {
					selectedUsers.remove(user);
					reloadMembers();
					
					
					if (((ScheduleAndTaskMemberEditor)getContext()).taskId > 0) {
						((ScheduleAndTaskMemberEditor)getContext()).updateTaskMembers();
					} else {
						((ScheduleAndTaskMemberEditor)getContext()).returnResult();
					}
					
					return;
				}
				
				// Any other member click, including a picture click in delete mode, opens the
				// profile; Long.valueOf throws if the uid is not numeric.
				Intent intent = new Intent();
	        	intent.setClass(getContext(), ProfileHomePage.class);
	        	intent.putExtra("uid", Long.valueOf(user.uid));
				getContext().startActivity(intent);
	        }
			
		}
	}
}
