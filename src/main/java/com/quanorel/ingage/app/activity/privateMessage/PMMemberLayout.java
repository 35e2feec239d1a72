/*
 * Lays out a conversation's members as a four-column grid of avatar tiles, optionally followed by
 * an add tile and a delete tile. setData builds the rows and caches each tile view in memberViews
 * under the member's uid, or under "-1" for the add tile and "-2" for the delete tile, so later
 * passes reuse them. refresh and refreshMembers detach every tile, prune stale cache entries and
 * call setData again. Each tile gets a MemberViewHolder that fills it and handles its clicks. The
 * parent must be a LinearLayout, and the context must be an Activity, and also a PMMemberEditor
 * for deletions.
 */
package com.quanorel.ingage.app.activity.privateMessage;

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
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.adapter.UriImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PMMemberLayout extends TableLayout
{
	/**
	 * Mode 0 shows only members, mode 1 adds the add tile, and mode 2 or higher adds both the add
	 * and delete tiles.
	 */
	int mode = 0;//add:1,delete:2
	
	/**
	 * This is the list passed to setData itself, not a copy, so removals in the click handler and
	 * clear() also change the caller's list.
	 */
	ArrayList<JsonUser> members = new ArrayList<JsonUser>();
	/**
	 * Entries outlive a pass and are pruned only in refreshMembers or emptied in clear().
	 */
	HashMap<String, View> memberViews = new HashMap<String, View>();
	/**
	 * When set, every member tile except the current user's shows a delete badge.
	 */
	boolean deleteMode = false;

	private JsonPM pm;
	private int columns = 4;
	private ImageLoader adapter;

	public PMMemberLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public PMMemberLayout(Context context) {
		super(context);
		init();
	}
	
	public void init(){
		adapter = new RoundedImageBinder();
        adapter.setThreadCount(2);
        adapter.setTask(new UriImageLoader());
	}
	
	/**
	 * Rebuilds all rows on each call; the parent view also gets a LayoutClickListener.
	 */
	public void setData(JsonPM message, ArrayList<JsonUser> users, int mode){
		pm = message;
		((View)getParent()).setOnClickListener(new LayoutClickListener(this));
		this.members = users;
		this.mode = mode;
		// Only the field is raised here. The tile count and break checks below read the parameter,
		// so a call with mode 0 still builds no add tile; the next refresh, which passes the
		// field, does.
		if(members.size() <= 2 && this.mode < 1){
			this.mode = 1;
		}
		// Tile width is a quarter of the screen width minus dp_35. If that difference is 1000 px,
		// each tile is 250 px wide and its image is 250 px minus dp_10.
		int width =((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth()-getResources().getDimensionPixelSize(R.dimen.dp_35);
		int itemWidth = width / columns;
		TableRow row = null; 
		
		// For 3 members this gives 3 tiles in mode 0, 4 in mode 1 and 5 in mode 2, with the fifth
		// tile starting a second row.
		int count = users.size()+1;
		if(mode<1){
			count = users.size();
		}else if(mode<2){
			count = users.size()+1;;
		}else{
			count = users.size()+2;
		}
		removeAllViews();
		for(int i=0; i<count ;i++){
			if(i==users.size()){//add
				if(mode<1){
					break;
				}
			}else if(i==users.size()+1){//delete
			   if(mode<2){
				   break;
			   }
			}
			View convertView = null;
			if(i< members.size()){
				convertView = memberViews.get(members.get(i).uid);
			}else if(i==members.size()){
				convertView = memberViews.get("-1");
			}else{
				convertView = memberViews.get("-2");
			}
			if(convertView == null){
				convertView = View.inflate(getContext(), R.layout.image_layout_delete, null);
			}

			ImageView imageView = (ImageView)convertView.findViewById(R.id.picture);

			int padding   = getResources().getDimensionPixelSize(R.dimen.dp_10);
			ViewGroup.LayoutParams imageLayout = imageView.getLayoutParams();
			imageLayout.width = itemWidth-padding;
			imageLayout.height = imageLayout.width ;
			imageView.setLayoutParams(imageLayout);
			
			TextView textView = (TextView)convertView.findViewById(R.id.name);
			ViewGroup.LayoutParams textLayout = textView.getLayoutParams();
			textLayout.width= itemWidth;
			textView.setLayoutParams(textLayout);

			// A new row starts at every multiple of columns; i is 0 on the first pass, so row is
			// set before it is used.
			if(i%columns==0){
				row = new TableRow(getContext());
				row.setPadding(0, 0, 0, 0);
				this.addView(row);
			}
			TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT,
					TableRow.LayoutParams.WRAP_CONTENT);
			// Every tile except the last in a row gets a dp_10 right margin.
			if ((i % columns) != (columns - 1)) {
				layoutParams.rightMargin = getResources().getDimensionPixelSize(
						R.dimen.dp_10);
			}
			layoutParams.width = itemWidth-padding;
			convertView.setLayoutParams(layoutParams);

			// A reused tile can still be a child of a row from the previous pass, because
			// removeAllViews detached those rows without emptying them. Adding the tile to a new
			// row without this removal would throw, since a view can have only one parent.
			TableRow parentView = (TableRow) convertView.getParent();
			if (parentView != null) {
				parentView.removeView(convertView);
				if (parentView.getChildCount() == 0) {
					this.removeView(parentView);
				}
			}

			row.addView(convertView);
			MemberViewHolder holder = new MemberViewHolder(convertView, i);
			holder.bindView();
			
            if(i< members.size()){
				memberViews.put(members.get(i).uid, convertView);
			}else if(i==members.size()){
				memberViews.put("-1", convertView);
			}else if(i==members.size()+1){
				memberViews.put("-2", convertView);
			}
		}
		updateGravity();
	}
	
	/**
	 * Centres the grid when there is more than one row, or one full row whose last tile is
	 * visible. With 3 tiles in a single row, the grid aligns left.
	 */
	private void updateGravity() {
		if(getChildCount() > 1 || (getChildCount() == 1 && ((ViewGroup)getChildAt(0)).getChildCount() == columns && ((ViewGroup)getChildAt(0)).getChildAt(columns-1).getVisibility() == View.VISIBLE) ){
			((LinearLayout)getParent()).setGravity(Gravity.CENTER_HORIZONTAL);
		}else{
			((LinearLayout)getParent()).setGravity(Gravity.LEFT);
		}
	}

	
	/**
	 * The slot position decides the role: a member tile below the member count, the add tile at
	 * the count, and the delete tile one above it.
	 */
	class MemberViewHolder implements OnClickListener{
		PMMemberLayout layout = PMMemberLayout.this;
		public View itemView;
		public ImageView pictureView;
		public TextView nameView;
		public ImageView deleteView;
		public JsonUser user;
		int position = 0;
		
		public MemberViewHolder(View view, int position) {
			this.itemView = view;
			pictureView = (ImageView) view.findViewById(R.id.picture);
			deleteView = (ImageView) view.findViewById(R.id.delete);
			nameView = (TextView) view.findViewById(R.id.name);
			pictureView.setOnClickListener(this);
			deleteView.setOnClickListener(this);
			this.position = position;
			if(position< members.size()){
				user = members.get(position);
			}
			view.setTag(this);
		}

		/**
		 * Reads the current mode and deleteMode fields, so toggling either and calling refresh
		 * changes how reused tiles are drawn.
		 */
		public void bindView() {
			if (user!=null) {
				int width =((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth()-getContext().getResources().getDimensionPixelSize(R.dimen.dp_35);
				int itemWidth = width / columns;
				String desc = user.name;
				CharSequence name = TextUtils.ellipsize(desc, nameView.getPaint(), itemWidth-getContext().getResources().getDimensionPixelSize(R.dimen.dp_5), TextUtils.TruncateAt.END);
				
				nameView.setText(name);

				// The avatar is requested with the current user's token only when an icon is set;
				// otherwise the picture view keeps whatever it showed before.
				if(!TextUtils.isEmpty(user.icon)) {
					ImageRequest request = new ImageRequest(0, user.icon, UserPrefs.loadUser().getToken());
					pictureView.setTag(request);
					adapter.addPendingView(pictureView);
					adapter.submitLoad(pictureView);
				}
			} else if(position == members.size()){
				// An add or delete tile that the mode excludes is hidden and skips the badge logic
				// below.
				if(mode < 1){
					itemView.setVisibility(GONE);
					return;
				}else{
				  pictureView.setImageResource(R.drawable.member_add);
				  nameView.setText("");
				}
			}else if(position == members.size()+1){//delete
				if(mode < 2){
					itemView.setVisibility(GONE);
					return;
				}else{
					pictureView.setImageResource(R.drawable.delete_member);
					nameView.setText("");
				}
			}
			
			if (deleteMode && position< members.size() && !UserPrefs.loadUser().getUid().equals(members.get(position).uid)) {
				deleteView.setVisibility(View.VISIBLE);
			}else{
				deleteView.setVisibility(View.GONE);
			}
		}

		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// The add tile starts LoadUsersTask on its own thread and opens ColleagueSelect with
			// request code 7, passing the current members and list type 2.
			if(position == members.size()){//new member
				new Thread(new LoadUsersTask(this)).start();
				
				Intent intent = new Intent(getContext(), ColleagueSelect.class);
				intent.putExtra("recent_action", "action_message");
				intent.putExtra("title", LabelUtils.getTemplateString(getContext(), R.string.add_member));
				intent.putExtra("members", members);
				intent.putExtra("list_type", 2);
				((Activity)getContext()).startActivityForResult(intent, 7);	
			}else if(position == members.size()+1){//delete mode
				deleteMode = !deleteMode;
				refresh();
			}else if(deleteMode && v.getId() == R.id.delete){//delete
				// The member is removed locally only when pm exists, has a createdAt of zero or
				// less and has more than one user; otherwise the editor's removeMember handles the
				// uid.
				if(pm != null && pm.createdAt <= 0 && pm.users.size() > 1){
					int oldSize = members.size();
					members.remove(user);
					PMMemberEditor pmed = (PMMemberEditor)getContext();
					
					if(pmed.getConversation() != null){
						pmed.getConversation().users = members;
					}
					
					// Marks the conversation read when this removal takes it from more than two
					// members down to exactly two.
					if(pmed.getConversation().createdAt <=0 && oldSize > 2 && members.size() == 2){
						pmed.getConversation().read = true;
					}
					pmed.returnResult();
					
					// With two or fewer members left, the delete tile is dropped on refresh and
					// only the add tile remains.
					if(members.size()<=2){
						mode = 1;
					}
					JsonPM topMessage = pmed.getConversation();
					if(topMessage!=null && topMessage.members!=null && user!=null && user.uid!=null){
							// Strips the uid from the comma list. Example: removing "2" from
							// "1,2,3" gives "1,3"; removing "3" from "1,2,3" gives "1,2".
							topMessage.members = removeUid(topMessage.members, user.uid);
						}
					pmed.refreshRowVisibility();
					refresh();
				}else{
					((PMMemberEditor)getContext()).removeMember(user.uid);
				}
			}else{
				if(user == null || TextUtils.isEmpty(user.uid)){
					return;
				}
				Intent click = new Intent();
				click.setClass(getContext(), ProfileHomePage.class);
				// The uid must parse as a long.
				click.putExtra("uid", Long.valueOf(user.uid)); 
				getContext().startActivity(click);
			}
		}
	}
	
	public boolean isDeleteMode() {
		return deleteMode;
	}

	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	public void refresh(){
		refreshMembers(null);
	}

	/**
	 * Only detaches the tile, and removes its row if that leaves the row empty; the cache entry
	 * stays.
	 */
	public void removeMember(String uid){
		View view = memberViews.get(uid);
		if(view!=null){
			TableRow parentView = (TableRow) view.getParent();
			if (parentView != null) {
				parentView.removeView(view);
				if (parentView.getChildCount() == 0) {
					this.removeView(parentView);
				}
			}
		}
	}
	
	public void refreshMembers(ArrayList<JsonUser> mMembers){
		ArrayList<JsonUser> users = mMembers;
		if(mMembers == null){
			users = members;
		}
		
		// The "-1" and "-2" keys match no member uid in the loop below unless some member has that
		// uid, so they are dropped from the cache and setData inflates these tiles again.
		removeMember("-1");
		removeMember("-2");
		boolean exist = false;
		// Detaches every cached tile and, through the iterator so the map can change during the
		// loop, removes entries whose uid is absent from the new list.
		for(Iterator<Map.Entry<String, View>> it = memberViews.entrySet().iterator(); it.hasNext(); ){
			Map.Entry<String, View> e = it.next();
			String key = e.getKey();
			View value = e.getValue();
			removeMember(key);
			exist = false;
			for(int i=0;i<users.size();i++){
				if(users.get(i).uid.equals(key)){
					exist = true;
					break;
				}
			}
			
			if(!exist){
				it.remove();
			}
		}
		setData(pm, users, mode);
	}

	/**
	 * Wrapping the list in commas lets the first and last entries match like middle ones. Removing
	 * "5" from "5" leaves ",", whose length is under 2, so the result is "".
	 */
	private static String removeUid(String list, String uid) {
		String s = ("," + list + ",").replace("," + uid + ",", ",");
		return s.length() < 2 ? "" : s.substring(1, s.length() - 1);
	}

	/**
	 * This also empties the list that was passed to setData, since members refers to it.
	 */
	public void clear() {
		adapter.release();
		members.clear();
		memberViews.clear();
	}

}
